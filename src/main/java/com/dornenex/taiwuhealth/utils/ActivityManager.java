/*
 * Keeps one process-wide registry of activities keyed by class name, in insertion order, so at
 * most one instance per class is tracked. pushActivity registers, popActivity only unregisters,
 * and the endActivity and finish methods unregister and call finish. currentActivity returns the
 * last entry, which the bulk methods take again and again until a stop condition holds.
 */
package com.dornenex.taiwuhealth.utils;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActivityManager {
    private static ActivityManager instance;  //单例
    /**
     * Each key is the full class name, so pushing a second instance of the same class overwrites
     * the first.
     */
    private Map<String,Activity> activities;   //用map装每一个activity
    private ActivityManager(){
        this.activities = new LinkedHashMap<>();
    }
    public static ActivityManager getInstance(){
        if(instance == null){
            synchronized (ActivityManager.class){
                if(instance == null){
                    instance = new ActivityManager();
                }
            }
        }return instance;
    }

    public void pushActivity(Activity activity){
        if(this.activities == null){
            return;
        }  else if(activity == null){
            return;
        }else{
            // Putting an existing key replaces the value but keeps its original position, so a
            // re-pushed class does not become the current activity.
            String name = activity.getClass().getName();
            this.activities.put(name,activity);
        }
    }

    public Activity popActivity(Activity activity){
        if(this.activities == null || this.activities.isEmpty()){
            return null;
        } else if(activity == null){
            return null;
        }else{
            // Removal is by class name, so the returned instance can differ from the argument if
            // another instance of that class was pushed later.
            String name = activity.getClass().getName();
            return this.activities.remove(name);
        }
    }

    public void endActivity(Activity activity){
        if(this.activities == null || this.activities.isEmpty()){
            return;
        } else if(activity == null){
            return;
        }else{
            String name = activity.getClass().getName();
            this.activities.remove(name);
            // finish runs on the argument itself whenever the map is non-empty, even if that
            // activity was never registered.
            activity.finish();
        }
    }

    public void endActivity(Class<?> cls){
        if(this.activities == null || this.activities.isEmpty()){
            return;
        } else if(cls == null){
            return;
        }else{
            String name = cls.getName();
            Activity activity = this.activities.remove(name);
            if(activity == null){
                return;
            }else{
                activity.finish();
            }
        }
    }

    public boolean hasTheActivity(Class<?> cls){
        boolean hasActivity = false;
        if(this.activities != null && !this.activities.isEmpty() && cls != null){
            String name = cls.getName();
            LogUtil.e("*****name-->"+name);
            hasActivity = this.activities.containsKey(name);
        }
        LogUtil.e("***hasActivity***"+hasActivity);
        return hasActivity;
    }

    /**
     * The activity pushed last (the map keeps insertion order), or null when none is held.
     */
    public Activity currentActivity(){
        if(this.activities == null||this.activities.isEmpty()){
            return null;
        }
        Activity current = null;
        for (Activity activity : this.activities.values()) {
            current = activity;
        }
        return current;
    }

    /**
     * Removes entries from the newest end until an instance of exactly cls is current or none
     * remain; removed activities are not finished, and entries older than cls stay.
     */
    public void popAllActivityExceptOne(Class<? extends Activity> cls){
        while (true) {
            Activity activity = currentActivity();
            if(activity == null){
                break;
            }else if(activity.getClass().equals(cls)){
                break;
            }else{
                popActivity(activity);
            }
        }
    }

    public void finishAllActivityExceptOne(Class<? extends Activity> cls){
        if(activities == null){
            return;
        }
        // Every pass removes the current entry, so the loop ends once the map is empty: instances
        // of cls are dropped without finishing, all others are finished.
        while (!activities.isEmpty()){
            Activity activity = currentActivity();
            if(activity.getClass().equals(cls)){
                popActivity(activity);
            }else{
                endActivity(activity);
            }
        }
    }

    public void finishAllActivity(){
        if(activities == null){
            return;
        }else if(!activities.isEmpty()){
            // All activities are finished first and the map is cleared afterwards, so the map is
            // not modified while its values are iterated.
            for(Activity activity: activities.values()){
                activity.finish();
            }
            activities.clear();
        }
    }

    public static String getVersion(Activity act) {
        String version = "";
        try {
            PackageManager manager = act.getPackageManager();
            PackageInfo info = manager.getPackageInfo(act.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }
}
