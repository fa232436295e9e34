/*
 * Keeps a launch counter in the mySharedPref file and, when the count is a multiple of five, shows
 * a dialog offering to open the app's Play Store page. The two methods share the static
 * launchCount, so prepare must run before run. Without prepare, launchCount keeps its default of
 * 0, and 0 % 5 is 0, so the dialog would show on every call.
 */
package com.britetec.apps.chandidivaar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Start-up extra of the reading screen: every fifth launch offers to rate the app.
 */
public class StartupExtras {

    /**
     * Count for the current launch, set by prepare and read by run; being static, it outlives any
     * single activity in the process.
     */
    static int launchCount;

    /**
     * Counts this launch in mySharedPref.
     */
    public static void prepare(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("mySharedPref", Context.MODE_PRIVATE);
        // The first launch reads the default 0 and stores 1; the fifth stores 5, which run then
        // accepts.
        launchCount = prefs.getInt("Key_LaunchCount", 0) + 1;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("Key_LaunchCount", launchCount);
        // commit writes synchronously, so the new count is stored before run can show anything.
        editor.commit();
    }

    public static void run(final Activity activity) {
        // Counts 5, 10 and 15 reach the dialog; counts 1 to 4 and 6 to 9 return here.
        if (launchCount % 5 != 0) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Rate App")
                .setMessage("Enjoying " + activity.getString(R.string.app_name) + "? Please rate it.")
                .setPositiveButton("Rate Now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package name is set so that the view intent targets the store app
                        // rather than a browser; the https URL carries this app's own package name
                        // as its id.
                        Intent goToMarket = new Intent("android.intent.action.VIEW").setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())).setPackage("com.android.vending");
                        activity.startActivity(goToMarket);
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }
}
