/*
 * Robolectric tests of the first-run path: the splash screen, the reading screen's first-launch
 * hand-off to the option picker, and the picker's switches and Next button. The tests share the
 * mySharedPref file through prefs, and each starts with it empty because Robolectric resets
 * application state between tests.
 */
package com.britetec.apps.chandidivaar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * The same file the app's start-up code uses; it is fetched per test instance, after
     * Robolectric has set up the application.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("mySharedPref", 0);

    @Test
    public void splashShowsStoresAndHandsOverToTheReadingScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(((TextView) splash.findViewById(R.id.madeInIndia)).getText().toString().contains("Made with"));
        // The splash marks the app as started as soon as it is created, before any hand-off.
        assertTrue(prefs.getBoolean("NotFirstTime", false));
        // The splash also seeds the default preferences; text alignment starts at "1".
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(splash).getString("Key_TextAlignment", null));

        // Together with the next 100 ms, this brackets the hand-off delay: nothing has started by
        // 1400 ms, and the reading screen has started by 1500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(ScrollActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void onlyTheFirstLaunchOfTheReadingScreenOpensThePicker() {
        // Fresh preferences hold no Key_Gurmukhi, so StartupTasks opens the picker and finishes
        // this screen.
        ScrollActivity first = Robolectric.buildActivity(ScrollActivity.class).setup().get();
        assertEquals(LangSelecterActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        // No other code in this test writes Key_Gurmukhi, so the first launch must leave one
        // behind for the second launch to stay put.
        ScrollActivity later = Robolectric.buildActivity(ScrollActivity.class).setup().get();
        assertNull(shadowOf(later).getNextStartedActivity());
        assertFalse(later.isFinishing());
    }

    @Test
    public void pickerStoresEachSwitchAndNeedsOneOnToGoOn() {
        LangSelecterActivity picker = Robolectric.buildActivity(LangSelecterActivity.class).setup().get();
        ((Switch) picker.findViewById(R.id.SwitchUrdu)).setChecked(true);
        // Each switch writes its key as it changes, without waiting for Next.
        assertTrue(prefs.getBoolean("Key_Urdu", false));
        ((Switch) picker.findViewById(R.id.SwitchUrdu)).setChecked(false);
        ((Switch) picker.findViewById(R.id.SwitchGurmukhi)).setChecked(false);
        // A default of true makes this check prove that an explicit false was written.
        assertFalse(prefs.getBoolean("Key_Gurmukhi", true));

        // With no switch on, Next only shows a toast: nothing starts, and NotFirstTime stays
        // unset.
        picker.findViewById(R.id.btNext).performClick();
        assertEquals("Please select one option", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertFalse(picker.isFinishing());
        assertFalse(prefs.contains("NotFirstTime"));

        ((Switch) picker.findViewById(R.id.SwitchAuthor)).setChecked(true);
        // Author alone is enough for Next to proceed.
        picker.findViewById(R.id.btNext).performClick();
        // A passing Next shows a Please Wait dialog, sets NotFirstTime, starts the reading screen
        // and finishes the picker.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertEquals("Please Wait", shadowOf(wait).getTitle().toString());
        assertTrue(prefs.getBoolean("NotFirstTime", false));
        assertEquals(ScrollActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        assertTrue(picker.isFinishing());
    }
}
