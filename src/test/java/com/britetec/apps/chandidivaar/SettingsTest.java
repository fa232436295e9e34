/*
 * Robolectric test of the settings round trip. The reading screen opens settings from its toolbar
 * and is paused while settings runs. On resume it applies what settings wrote to the default
 * preferences: keep-screen-on, night mode's black background and light text, lariwar joining, bold
 * text and end alignment. The test then checks that turning keep-screen-on off clears the window
 * flag on the next resume.
 */
package com.britetec.apps.chandidivaar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsOpenFromTheMenuAndApplyOnReturn() {
        // Keeps the reading screen from handing off to the picker.
        RuntimeEnvironment.getApplication().getSharedPreferences("mySharedPref", 0).edit().putBoolean("Key_Gurmukhi", true).commit();
        ActivityController<ScrollActivity> controller = Robolectric.buildActivity(ScrollActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) controller.get().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.app_settings, 0);
        Intent open = shadowOf(controller.get()).getNextStartedActivity();
        // Pauses as a real switch to settings would, so the later resume re-reads the preferences.
        controller.pause();

        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class, open).setup().get();
        assertEquals("Settings", settings.getSupportActionBar().getTitle().toString());
        ListPreference alignment = (ListPreference) settings.findPreference("Key_TextAlignment");
        // The alignment list starts at "1"; setting "2" writes the default preferences and leads
        // to TEXT_ALIGNMENT_VIEW_END below.
        assertEquals("1", alignment.getValue());
        alignment.setValue("2");
        assertNotNull(settings.findPreference("Key_KeepScreenAwake"));
        // These switches are written straight into the preferences rather than through their
        // views.
        PreferenceManager.getDefaultSharedPreferences(settings).edit().putBoolean("Key_KeepScreenAwake", true)
                .putBoolean("Key_NightMode", true).putBoolean("Key_Lariwar", true).putBoolean("Key_Bold", true).commit();

        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        ScrollActivity activity = controller.get();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(Color.BLACK, ((ColorDrawable) activity.findViewById(R.id.drawer_layout).getBackground()).getColor());
        TextView row = (TextView) ((RecyclerView) activity.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(0).itemView;
        // In lariwar mode, the spaces between words are removed.
        assertEquals("ਸਵੇਰਦੀਧੁੱਪਖਿੜੀਹੈ", row.getText().toString().trim());
        Spanned text = (Spanned) row.getText();
        // Night mode colours the text with a light grey span over the black background.
        assertEquals(0xFFDDDDDD, text.getSpans(0, text.length(), ForegroundColorSpan.class)[0].getForegroundColor());
        assertEquals(Typeface.BOLD, row.getTypeface().getStyle());
        assertEquals(View.TEXT_ALIGNMENT_VIEW_END, row.getTextAlignment());

        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("Key_KeepScreenAwake", false).commit();
        // A pause and resume alone, with no looper idle, is enough to clear the flag.
        controller.pause().resume();
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
