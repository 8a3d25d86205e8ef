package com.dornenex.taiwuhealth.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored settings of the app (current user, login state, units, flags) in SharedPreferences.
 */
public class SettingManager {
    /**
     * One instance per application context.
     */
    private static SettingManager instance;
    private final Context context;
    private final SharedPreferences sp;

    private SettingManager(Context context) {
        // Holds the application context, so the singleton never keeps an activity alive.
        this.context = context.getApplicationContext();
        sp = this.context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so concurrent first calls build only one instance.
     */
    public static synchronized SettingManager getInstance(Context context) {
        // Rebuilt only when a different application context is passed; all screens of the app
        // share one instance.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new SettingManager(context);
        }
        return instance;
    }

    /**
     * Clears every setting, as on logout.
     */
    public void clean() {
        // Also removes language and firstLauncher, so afterwards getFirstLauncher returns true
        // again.
        sp.edit().clear().apply();
    }

    /**
     * Unset strings read as "", ints as 0, floats as 0 and booleans as shown per getter.
     */
    public String getUid() {
        return sp.getString("uid", "");
    }

    public void setUid(String value) {
        // Every setter uses apply: the value is visible at once and written to disk in the
        // background.
        sp.edit().putString("uid", value).apply();
    }

    public String getMainUid() {
        return sp.getString("mainUid", "");
    }

    public void setMainUid(String value) {
        sp.edit().putString("mainUid", value).apply();
    }

    public String getEmail() {
        return sp.getString("email", "");
    }

    public void setEmail(String value) {
        sp.edit().putString("email", value).apply();
    }

    public String getPassword() {
        return sp.getString("password", "");
    }

    public void setPassword(String value) {
        sp.edit().putString("password", value).apply();
    }

    public String getUserName() {
        return sp.getString("userName", "");
    }

    public void setUserName(String value) {
        sp.edit().putString("userName", value).apply();
    }

    /**
     * Unset reads 0, which GlideUtil treats like every non-1 value, with the female picture.
     */
    public int getSex() {
        return sp.getInt("sex", 0);
    }

    public void setSex(int value) {
        sp.edit().putInt("sex", value).apply();
    }

    public int getAge() {
        return sp.getInt("age", 0);
    }

    public void setAge(int value) {
        sp.edit().putInt("age", value).apply();
    }

    /**
     * Reads the "height" key that setHeight writes.
     */
    public float getHeightCm() {
        return sp.getFloat("height", 0f);
    }

    public void setHeight(float value) {
        sp.edit().putFloat("height", value).apply();
    }

    public float getTargetWeight() {
        return sp.getFloat("targetWeight", 0f);
    }

    public void setTargetWeight(float value) {
        sp.edit().putFloat("targetWeight", value).apply();
    }

    public String getImageUrl() {
        return sp.getString("imageUrl", "");
    }

    public void setImageUrl(String value) {
        sp.edit().putString("imageUrl", value).apply();
    }

    public int getUserType() {
        return sp.getInt("userType", 0);
    }

    public void setUserType(int value) {
        sp.edit().putInt("userType", value).apply();
    }

    /**
     * Unset reads 0.
     */
    public int getWeightUnit() {
        return sp.getInt("weightUnit", 0);
    }

    public void setWeightUnit(int value) {
        sp.edit().putInt("weightUnit", value).apply();
    }

    public boolean getLoginStatus() {
        return sp.getBoolean("loginStatus", false);
    }

    public void setLoginStatus(boolean value) {
        sp.edit().putBoolean("loginStatus", value).apply();
    }

    /**
     * Unset reads true, so a fresh install, or one after clean, counts as a first launch.
     */
    public boolean getFirstLauncher() {
        return sp.getBoolean("firstLauncher", true);
    }

    public void setFirstLauncher(boolean value) {
        sp.edit().putBoolean("firstLauncher", value).apply();
    }

    public boolean getFromLogin() {
        return sp.getBoolean("fromLogin", false);
    }

    public void setFromLogin(boolean value) {
        sp.edit().putBoolean("fromLogin", value).apply();
    }

    public boolean getHistoricalState() {
        return sp.getBoolean("historicalState", false);
    }

    public void setHistoricalState(boolean value) {
        sp.edit().putBoolean("historicalState", value).apply();
    }

    public String getInfoUid() {
        return sp.getString("infoUid", "");
    }

    public void setInfoUid(String value) {
        sp.edit().putString("infoUid", value).apply();
    }

    public int getGroup() {
        return sp.getInt("group", 0);
    }

    public void setGroup(int value) {
        sp.edit().putInt("group", value).apply();
    }

    public float getWeight() {
        return sp.getFloat("weight", 0f);
    }

    public void setWeight(float value) {
        sp.edit().putFloat("weight", value).apply();
    }

    public int getCommonDetails() {
        return sp.getInt("commonDetails", 0);
    }

    public void setCommonDetails(int value) {
        sp.edit().putInt("commonDetails", value).apply();
    }

    public String getLanguage() {
        return sp.getString("language", "");
    }

    public void setLanguage(String value) {
        sp.edit().putString("language", value).apply();
    }

    /**
     * Kept as text; unset reads "".
     */
    public String getBirthTimeStamp() {
        return sp.getString("birthTimeStamp", "");
    }

    public void setBirthTimeStamp(String value) {
        sp.edit().putString("birthTimeStamp", value).apply();
    }
}
