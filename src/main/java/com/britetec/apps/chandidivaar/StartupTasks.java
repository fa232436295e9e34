/*
 * Sends the reading screen to the option picker and finishes it while mySharedPref has no
 * Key_Gurmukhi entry. prepare must run first, because run reads the static prefs that prepare
 * sets.
 */
package com.britetec.apps.chandidivaar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Start-up task of the reading screen: its first launch goes to the option picker, whose Next
 * opens the reading screen anew.
 */
public class StartupTasks {

    static SharedPreferences prefs;

    public static void prepare(Activity activity) {
        prefs = activity.getSharedPreferences("mySharedPref", Context.MODE_PRIVATE);
    }

    /**
     * No text-option choice stored yet means the picker has never been shown.
     */
    public static void run(Activity activity) {
        // Only the key's presence is tested, so a Key_Gurmukhi stored as false still counts as a
        // choice already made.
        if (!prefs.contains("Key_Gurmukhi")) {
            activity.startActivity(new Intent(activity, LangSelecterActivity.class));
            activity.finish();
        }
    }
}
