/*
 * Robolectric test of StartupExtras through the reading screen. Each buildActivity-and-setup
 * counts as one launch, because it increments Key_LaunchCount in mySharedPref. Four launches show
 * no dialog; the fifth shows Rate App, whose positive button opens the app's store page in the
 * store package.
 */
package com.britetec.apps.chandidivaar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RateReminderTest {

    @Test
    public void everyFifthLaunchOffersToRateTheApp() {
        // Without a stored choice, each launch would hand off to the picker.
        RuntimeEnvironment.getApplication().getSharedPreferences("mySharedPref", 0).edit().putBoolean("Key_Gurmukhi", true).commit();
        for (int launch = 1; launch <= 4; launch++) {
            Robolectric.buildActivity(ScrollActivity.class).setup();
            // A null result proves no alert dialog has been shown at all yet, not merely that none
            // is showing.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
        ScrollActivity fifth = Robolectric.buildActivity(ScrollActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Rate App", shadowOf(dialog).getTitle().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the click run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent market = shadowOf(fifth).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.britetec.apps.chandidivaar", market.getDataString());
        assertEquals("com.android.vending", market.getPackage());
    }
}
