// Stand-in for Google Play services (a sign-in service that can't be had here): reports itself
// available, answers a permission request through onActivityResult and keeps the weights written to it.
// Keeps each weight written to it, as "time:kg" entries in this app's preferences.
package com.google.android.gms.fitness;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.fitness.data.DataType;

public class HistoryClient {
    private final SharedPreferences prefs;

    HistoryClient(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("gms_fitness", Context.MODE_PRIVATE);
    }

    public void insertData(DataType type, long timeMillis, float value) {
        String key = type.getName();
        String old = prefs.getString(key, "");
        prefs.edit().putString(key, (old.isEmpty() ? "" : old + ",") + timeMillis + ":" + value).apply();
    }
}
