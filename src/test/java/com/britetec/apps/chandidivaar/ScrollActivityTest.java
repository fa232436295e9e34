/*
 * Robolectric tests of the reading screen: which text parts each verse shows, the drawer's part
 * switches, text size steps, the saved reading position, the drawer and toolbar intents, back and
 * exit handling, and the banner's ad request. Before each test, Gurmukhi and English are stored as
 * chosen, which also keeps StartupTasks from opening the picker. The helpers launch the screen, or
 * tap drawer and toolbar items through their menus, then advance the main looper by one second so
 * posted work and scrolling settle before the checks run. All checks go through mySharedPref,
 * where the screen stores its switches, size and position.
 */
package com.britetec.apps.chandidivaar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScrollActivityTest {

    /**
     * The mySharedPref file, read back after each action to see what the screen stored.
     */
    private SharedPreferences prefs;

    @Before
    public void chooseParts() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("mySharedPref", 0);
        // With two parts on, a row can be checked both for shown text and for hidden text.
        prefs.edit().putBoolean("Key_Gurmukhi", true).putBoolean("Key_English", true).commit();
    }

    private static void idle() {
        // Advances a full second of looper time, so tasks posted with a delay also run, not only
        // the ones already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static ScrollActivity launch() {
        ScrollActivity activity = Robolectric.buildActivity(ScrollActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so call this
     * only after idle, or the cast throws.
     */
    private static String row(ScrollActivity activity, int position) {
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        return ((TextView) recycler.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    private static void drawerItem(ScrollActivity activity, int id) {
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        // performIdentifierAction runs the item's selection handling as a tap would, without
        // opening the drawer.
        navigationView.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    private static void optionsItem(ScrollActivity activity, int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    @Test
    public void readingShowsEveryVerseWithOnlyTheChosenParts() {
        ScrollActivity activity = launch();
        // Each array entry holds every part of a verse in tagged form, Gurmukhi first, so the app
        // must filter the entries.
        String[] verses = activity.getResources().getStringArray(R.array.full_text_array);
        assertTrue(verses[0].startsWith("<gurmukhi>ਸਵੇਰ ਦੀ ਧੁੱਪ"));
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // One row per array entry.
        assertEquals(verses.length, recycler.getAdapter().getItemCount());

        String text = row(activity, 0);
        assertTrue(text, text.contains("ਸਵੇਰ ਦੀ ਧੁੱਪ ਖਿੜੀ ਹੈ") && text.contains("The morning sunlight has spread."));
        // Row 0 must contain no tag brackets and none of these strings from the parts that are
        // switched off.
        for (String hidden : new String[]{"<", "सवेर", "سویر", "saver", "ਸਵੇਰ ਹੋ ਗਈ", "Sample"}) {
            assertFalse(hidden, text.contains(hidden));
        }
    }

    @Test
    public void partSwitchesStoreAndApplyAndKeepOneOn() {
        ScrollActivity activity = launch();
        // The Hindi item toggles its part on, saves it at once and updates the rows.
        drawerItem(activity, R.id.nav_lang_hindi);
        assertTrue(prefs.getBoolean("Key_Hindi", false));
        assertTrue(row(activity, 1).contains("नदी दा पाणी"));

        // Turning Hindi and English off leaves Gurmukhi as the only part on, so the attempt to
        // turn Gurmukhi off is refused with a toast and its key stays true.
        drawerItem(activity, R.id.nav_lang_hindi);
        drawerItem(activity, R.id.nav_mean_english);
        drawerItem(activity, R.id.nav_lang_gurmukhi);
        assertEquals("One option will always be ON", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getBoolean("Key_Gurmukhi", false));
        assertFalse(prefs.getBoolean("Key_English", true));
        // Row 1 now holds only the Gurmukhi line.
        assertEquals("ਨਦੀ ਦਾ ਪਾਣੀ ਵਗਦਾ ਜਾਵੇ", row(activity, 1).trim());
    }

    @Test
    public void textSizeStepsAndHidesMinusAtTwelve() {
        ScrollActivity activity = launch();
        // One step is 2: plus from the default 20 gives 22, and minus from 14 gives 12.
        optionsItem(activity, R.id.action_size_plus);
        assertEquals(22, prefs.getInt("Key_FullTextArrayTextSize", 0));
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        TextView first = (TextView) recycler.findViewHolderForAdapterPosition(0).itemView;
        // The stored size is in sp, so the view's pixel size is 22 times scaledDensity.
        assertEquals(22f * activity.getResources().getDisplayMetrics().scaledDensity, first.getTextSize(), 0.01f);

        // The size is seeded before a fresh launch, so the menu is built from the stored value.
        prefs.edit().putInt("Key_FullTextArrayTextSize", 14).commit();
        activity = launch();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.action_size_minus).isVisible());
        optionsItem(activity, R.id.action_size_minus);
        assertEquals(12, prefs.getInt("Key_FullTextArrayTextSize", 0));
        // At 12 the minus item is hidden, so the size cannot step below 12.
        assertFalse(menu.findItem(R.id.action_size_minus).isVisible());
    }

    @Test
    public void positionIsStoredRestoredAndReadFromTopResetsIt() {
        // With all parts on, rows are long enough for the list to scroll until row 2 is first.
        prefs.edit().putBoolean("Key_Hindi", true).putBoolean("Key_Urdu", true).putBoolean("Key_Roman", true)
                .putBoolean("Key_Punjabi", true).putBoolean("Key_Author", true).putInt("Key_BaniPositionIndex", 2).commit();
        ActivityController<ScrollActivity> controller = Robolectric.buildActivity(ScrollActivity.class).setup();
        idle();
        // layoutManager is a field of the activity, reachable from this package.
        LinearLayoutManager layoutManager = controller.get().layoutManager;
        assertEquals(2, layoutManager.findFirstVisibleItemPosition());

        layoutManager.scrollToPositionWithOffset(1, 0);
        idle();
        // Pausing stores the first visible row as Key_BaniPositionIndex.
        controller.pause();
        assertEquals(1, prefs.getInt("Key_BaniPositionIndex", -1));
        // Resuming scrolls back to the stored row.
        controller.resume();
        idle();
        assertEquals(1, controller.get().layoutManager.findFirstVisibleItemPosition());

        // Read from Top scrolls to row 0 and confirms this with a toast.
        optionsItem(controller.get(), R.id.action_read_from_top);
        assertEquals("Read from Top", ShadowToast.getTextOfLatestToast());
        assertEquals(0, controller.get().layoutManager.findFirstVisibleItemPosition());
    }

    @Test
    public void drawerAndMenuItemsSendTheirIntents() {
        ScrollActivity activity = launch();
        drawerItem(activity, R.id.nav_share);
        // Share wraps a text/plain send in a chooser titled Share via; the text ends with the
        // store link.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.britetec.apps.chandidivaar"));

        // The drawer and the toolbar each have a rate item, and both must send the same store
        // intent.
        for (int id : new int[]{R.id.nav_rate_app, R.id.action_Rate_App}) {
            if (id == R.id.nav_rate_app) drawerItem(activity, id); else optionsItem(activity, id);
            Intent market = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, market.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.britetec.apps.chandidivaar", market.getDataString());
            assertEquals("com.android.vending", market.getPackage());
        }

        // getNextStartedActivity removes the intent it returns, so each check sees only the start
        // that the item before it caused.
        drawerItem(activity, R.id.nav_more_apps);
        assertEquals(AppListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        optionsItem(activity, R.id.action_more_apps);
        assertEquals(AppListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        drawerItem(activity, R.id.nav_app_settings);
        assertEquals(AppSettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        optionsItem(activity, R.id.app_settings);
        assertEquals(AppSettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitAndBackCloseTheDrawerFirst() {
        ScrollActivity activity = launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer without animation.
        drawer.openDrawer(GravityCompat.START, false);
        idle();
        // The first back press only closes the drawer, with an animation. The loop steps 60 frames
        // of 16 ms, about one second, and calls computeScroll because no real frames drive the
        // animation.
        activity.onBackPressed();
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        // With the drawer closed, back finishes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // Fresh screens are needed because the earlier one is already finishing; exit in the
        // drawer and in the toolbar each finish the screen.
        ScrollActivity second = launch();
        drawerItem(second, R.id.nav_exit);
        assertTrue(second.isFinishing());
        ScrollActivity third = launch();
        optionsItem(third, R.id.action_Exit);
        assertTrue(third.isFinishing());
    }

    @Test
    public void bannerIsGivenAnAdRequest() {
        ScrollActivity activity = launch();
        // The AdView class used here keeps the last request in a private field, which is read by
        // reflection.
        assertNotNull(ReflectionHelpers.getField(activity.findViewById(R.id.adView), "request"));
    }
}
