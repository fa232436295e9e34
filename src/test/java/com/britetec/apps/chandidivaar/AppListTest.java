/*
 * Robolectric tests of the app list screen, reached as a user would reach it, through the reading
 * screen's drawer. The helper stores a text choice so the reading screen stays open, taps the
 * more-apps item, and builds the list activity from the intent that the tap started. The tests
 * then check the list size, one row's icon and titles, the store intents from clicks, and the
 * background colour, which is white by default and black under night mode.
 */
package com.britetec.apps.chandidivaar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppListTest {

    private AppListActivity openFromTheReadingScreen() {
        // Without a Key_Gurmukhi entry, StartupTasks.run would send the reading screen to the
        // picker and finish it.
        RuntimeEnvironment.getApplication().getSharedPreferences("mySharedPref", 0).edit().putBoolean("Key_Gurmukhi", true).commit();
        ScrollActivity reading = Robolectric.buildActivity(ScrollActivity.class).setup().get();
        ((NavigationView) reading.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_more_apps, 0);
        // Building from the captured intent proves the drawer item really started this screen.
        AppListActivity list = Robolectric.buildActivity(AppListActivity.class, shadowOf(reading).getNextStartedActivity()).setup().get();
        // Runs work the screen has posted to the main looper before the checks read its views.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void listsTwentyOneAppsAndSendsEachToItsStorePage() {
        AppListActivity activity = openFromTheReadingScreen();
        ListView list = activity.findViewById(R.id.list);
        assertEquals(21, list.getAdapter().getCount());
        // Position 3 is a middle row; a null convertView makes the adapter inflate a fresh row.
        View row = list.getAdapter().getView(3, null, list);
        assertNotNull(((ImageView) row.findViewById(R.id.icon)).getDrawable());
        assertEquals("ਜਪੁਜੀ ਸਾਹਿਬ", ((TextView) row.findViewById(R.id.titlePunjabi)).getText().toString());
        assertEquals("Japji Sahib", ((TextView) row.findViewById(R.id.desc)).getText().toString());
        assertEquals(Color.WHITE, ((ColorDrawable) activity.findViewById(R.id.relative_layout).getBackground()).getColor());

        String[] ids = {"gurbani", "zafaarnama"};
        // The first and last of the 21 rows; each click passes the position as both position and
        // id, with no row view.
        int[] positions = {0, 20};
        for (int i = 0; i < 2; i++) {
            list.performItemClick(null, positions[i], positions[i]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.example.sikhprayers." + ids[i], intent.getDataString());
            assertEquals("com.android.vending", intent.getPackage());
        }
    }

    @Test
    public void nightModeGivesABlackBackground() {
        // Night mode is read from the default preferences, not mySharedPref, and is set before the
        // screen opens so it applies at start.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("Key_NightMode", true).commit();
        AppListActivity activity = openFromTheReadingScreen();
        assertEquals(Color.BLACK, ((ColorDrawable) activity.findViewById(R.id.relative_layout).getBackground()).getColor());
    }
}
