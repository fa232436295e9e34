/*
 * Shows a long text as a scrolling list, where each entry is one marked-up line, and lets the
 * reader choose which tagged parts of each line appear. Seven drawer switches store their state in
 * the private "mySharedPref" file, and each change rebuilds the list through setupRecycler. The
 * VerseAdapter there reads the switches at bind time, strips the hidden parts, colours the shown
 * ones and renders the result as HTML. Display settings come from the default preferences through
 * loadSettings on every resume, and the text size comes from the toolbar buttons. The reading
 * position is saved on pause and on size changes and restored after each rebuild.
 */
package com.britetec.apps.chandidivaar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.Arrays;
import java.util.List;

public class ScrollActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Static, so the last read position is shared by all instances; setupRecycler reloads both
     * values from prefs. A savedIndex of -1, which findFirstVisibleItemPosition returns when
     * nothing is laid out, makes restorePosition do nothing.
     */
    public static int savedIndex = 0;
    public static int savedTopOffset = 0;
    Menu optionsMenu;
    FastScrollRecyclerView recyclerView;
    List<String> fullTextLines;
    LinearLayoutManager layoutManager;
    DrawerLayout drawerLayout;
    CompoundButton gurmukhiToggle;
    CompoundButton hindiToggle;
    CompoundButton urduToggle;
    CompoundButton romanToggle;
    CompoundButton punjabiMeaningToggle;
    CompoundButton englishMeaningToggle;
    CompoundButton authorToggle;
    SharedPreferences prefs;
    /**
     * loadTextPrefs replaces this with the stored size, or with 20 when none was saved. It is
     * passed to setTextSize, so it is in sp units.
     */
    int textSize = 24;
    /**
     * The part flags are read only once, to set the switches; after that the adapter reads the
     * switches themselves. loadSettings refreshes the display flags.
     */
    boolean gurmukhiOn, hindiOn, urduOn, romanOn, englishOn, punjabiOn, authorOn, nightMode, italic, bold;
    /**
     * Alignment code from settings: a value containing "0" aligns to the view start and one
     * containing "2" aligns to the view end. Anything else, such as the default "1", leaves the
     * view's own alignment.
     */
    String textAlignment;
    boolean lariwar;
    private AdView adView;
    SharedPreferences defaultPrefs;

    /**
     * Flipping the switch fires its listener, which stores the state and rebuilds the list; the
     * check afterwards then puts Gurmukhi back on if every part is now off.
     */
    private void toggleOption(CompoundButton compoundButton) {
        compoundButton.setChecked(!compoundButton.isChecked());
        ensureOneOptionOn();
    }

    /**
     * Rebuilds the list from scratch with a new adapter, so the current switches, size and
     * settings apply to every line, then scrolls back to the position last committed to prefs.
     * Callers that must keep the current spot call savePosition first, while the read-from-top
     * path commits zeros instead.
     */
    private void setupRecycler() {
        ensureOneOptionOn();
        // bindVerse expects tagged parts in these strings, such as <gurmukhi>...</gurmukhi>, and
        // removes or styles each of them.
        fullTextLines = Arrays.asList(getResources().getStringArray(R.array.full_text_array));
        recyclerView = findViewById(R.id.recycler);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new VerseAdapter(this, fullTextLines));
        savedIndex = prefs.getInt("Key_BaniPositionIndex", 0);
        savedTopOffset = prefs.getInt("Key_BaniPositionTopView", 0);
        restorePosition();
    }

    /**
     * Keeps at least one part shown. When Gurmukhi itself was switched off last, this runs inside
     * its own listener, which a switch does not call again from there, so the change is stored
     * here.
     */
    private void ensureOneOptionOn() {
        if (!gurmukhiToggle.isChecked() && !hindiToggle.isChecked() && !urduToggle.isChecked() && !romanToggle.isChecked() && !englishMeaningToggle.isChecked() && !punjabiMeaningToggle.isChecked() && !authorToggle.isChecked()) {
            gurmukhiToggle.setChecked(true);
            prefs.edit().putBoolean("Key_Gurmukhi", true).commit();
            showToast("One option will always be ON");
        }
    }

    /**
     * Requests an ad for the banner in the layout; only onCreate calls this.
     */
    private void setupAdView() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Reads the part switches and text size from the private "mySharedPref" file, which the switch
     * listeners and size buttons write. It also assigns prefs, which every later save and
     * setupRecycler use, so it must run before either of them.
     */
    private void loadTextPrefs() {
        prefs = this.getSharedPreferences("mySharedPref", Context.MODE_PRIVATE);
        textSize = prefs.getInt("Key_FullTextArrayTextSize", 20);
        gurmukhiOn = prefs.getBoolean("Key_Gurmukhi", true);
        hindiOn = prefs.getBoolean("Key_Hindi", false);
        urduOn = prefs.getBoolean("Key_Urdu", false);
        romanOn = prefs.getBoolean("Key_Roman", false);
        punjabiOn = prefs.getBoolean("Key_Punjabi", false);
        authorOn = prefs.getBoolean("Key_Author", false);
        englishOn = prefs.getBoolean("Key_English", false);
    }

    /**
     * Reads display settings from the default preferences, the store that SplashActivity seeds
     * with setDefaultValues. It is called on each resume, so changes saved there apply when the
     * reader returns.
     */
    private void loadSettings() {
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean keepScreenAwake = defaultPrefs.getBoolean("Key_KeepScreenAwake", false);
        nightMode = defaultPrefs.getBoolean("Key_NightMode", false);
        lariwar = defaultPrefs.getBoolean("Key_Lariwar", false);
        bold = defaultPrefs.getBoolean("Key_Bold", false);
        italic = defaultPrefs.getBoolean("Key_Italic", false);
        textAlignment = defaultPrefs.getString("Key_TextAlignment", "1");

        // The flag is set or cleared on every call, so turning the option off takes effect on the
        // next resume.
        if (keepScreenAwake) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Records the first visible item and how far its top sits from the list's top padding, then
     * commits both so that setupRecycler can reload them. For example, an item scrolled 30 px up
     * (top -30) in a list with 16 px padding gives an offset of -46.
     */
    private void savePosition() {
        savedIndex = layoutManager.findFirstVisibleItemPosition();
        View startView = recyclerView.getChildAt(0);
        // With no child nothing is laid out, so the offset falls back to 0.
        savedTopOffset = (startView == null) ? 0 : (startView.getTop() - recyclerView.getPaddingTop());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("Key_BaniPositionIndex", savedIndex);
        editor.putInt("Key_BaniPositionTopView", savedTopOffset);
        editor.commit();
    }

    /**
     * scrollToPositionWithOffset puts item savedIndex savedTopOffset pixels below the top padding,
     * which reproduces where savePosition found it.
     */
    private void restorePosition() {
        if (savedIndex != -1) {
            layoutManager.scrollToPositionWithOffset(savedIndex, savedTopOffset);
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * packageName is the app to send to directly. If that package is absent, getPackageInfo
     * throws and the text goes to the general chooser instead. An appName of "None" suppresses the
     * not-installed toast.
     */
    public void shareApp(String appName, String packageName) {
        String shareBody = "I am reading " + getString(R.string.app_name) + " path on this wonderful app, Path is available in Gurmukhi and Hindi. Translation of path is available in Punjabi, Simplified Punjabi and English. I think you should also try '" + getString(R.string.app_name) + "' on phone, You can Install it from here: https://play.google.com/store/apps/details?id=" + this.getPackageName();
        PackageManager pm = getPackageManager();
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            sendIntent.setPackage(packageName);
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sendIntent, "Share with"));
        } catch (PackageManager.NameNotFoundException e) {
            if (!appName.equals("None")) {
                showToast(appName + " not Installed");
            }
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            sharingIntent.setType("text/plain");
            startActivity(Intent.createChooser(sharingIntent, getResources().getText(R.string.chooser_text)));
        }
    }

    /**
     * The switch rows toggle their part and leave the drawer open. Exit finishes the activity
     * without closing the drawer, and every other item closes the drawer first.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        DrawerLayout mDrawerLayout = findViewById(R.id.drawer_layout);
        switch (item.getItemId()) {
            case R.id.nav_lang_gurmukhi:
                toggleOption(gurmukhiToggle);
                return true;
            case R.id.nav_lang_hindi:
                toggleOption(hindiToggle);
                return true;
            case R.id.nav_lang_urdu:
                toggleOption(urduToggle);
                return true;
            case R.id.nav_lang_roman:
                toggleOption(romanToggle);
                return true;
            case R.id.nav_mean_punjabi:
                toggleOption(punjabiMeaningToggle);
                return true;
            case R.id.nav_mean_english:
                toggleOption(englishMeaningToggle);
                return true;
            case R.id.nav_author:
                toggleOption(authorToggle);
                return true;
            case R.id.nav_share:
                mDrawerLayout.closeDrawer(GravityCompat.START);
                // The "None" name suppresses the not-installed toast, so if the package lookup
                // fails the text goes to the general chooser without a message.
                shareApp("None", " ");
                return true;
            case R.id.nav_rate_app:
                mDrawerLayout.closeDrawer(GravityCompat.START);
                // Opens this app's store listing, built from getPackageName(), limited to the
                // package set on the intent.
                Intent goToMarket = new Intent("android.intent.action.VIEW").setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())).setPackage("com.android.vending");
                startActivity(goToMarket);
                return true;
            case R.id.nav_more_apps:
                mDrawerLayout.closeDrawer(GravityCompat.START);
                startActivity(new Intent(this, AppListActivity.class));
                return true;
            case R.id.nav_app_settings:
                mDrawerLayout.closeDrawer(GravityCompat.START);
                startActivity(new Intent(this, AppSettingsActivity.class));
                return true;
            case R.id.nav_exit:
                finish();
                return true;
            default:
                mDrawerLayout.closeDrawer(GravityCompat.START);
                // Close the navigation drawer
                return true;
        }
    }

    /**
     * Back first closes an open drawer; a press with the drawer closed leaves the activity.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout mDrawerLayout = findViewById(R.id.drawer_layout);
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed(); // If drawer was closed, go back as normal
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scroll);
        StartupTasks.prepare(this);
        StartupTasks.run(this);
        StartupExtras.prepare(this);
        StartupExtras.run(this);
        // Must come before the listeners are registered and before setupRecycler, because both of
        // them read or write through prefs.
        loadTextPrefs();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);

        // Ties the toolbar's home icon to the drawer; syncState then sets the icon to match the
        // drawer's current state.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Each switch is the action view of its drawer menu item. Its listener commits the new
        // state under its own key and rebuilds the list so that bindVerse sees it. The listeners
        // are attached before the stored states are applied below.
        gurmukhiToggle = (CompoundButton) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_lang_gurmukhi));
        gurmukhiToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("Key_Gurmukhi", isChecked);
                editor.commit();
                setupRecycler();
            }
        });
        hindiToggle = (CompoundButton) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_lang_hindi));
        hindiToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("Key_Hindi", isChecked);
                editor.commit();
                setupRecycler();
            }
        });
        urduToggle = (CompoundButton) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_lang_urdu));
        urduToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("Key_Urdu", isChecked);
                editor.commit();
                setupRecycler();
            }
        });
        romanToggle = (CompoundButton) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_lang_roman));
        romanToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("Key_Roman", isChecked);
                editor.commit();
                setupRecycler();
            }
        });
        englishMeaningToggle = (CompoundButton) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_mean_english));
        englishMeaningToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("Key_English", isChecked);
                editor.commit();
                setupRecycler();
            }
        });
        punjabiMeaningToggle = (CompoundButton) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_mean_punjabi));
        punjabiMeaningToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("Key_Punjabi", isChecked);
                editor.commit();
                setupRecycler();
            }
        });
        authorToggle = (CompoundButton) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_author));
        authorToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("Key_Author", isChecked);
                editor.commit();
                setupRecycler();
            }
        });
        // Applying the stored states fires the listener of any switch whose state changes, and
        // that listener commits the same value back and rebuilds the list. The setupRecycler call
        // after this covers the case where no switch changed.
        gurmukhiToggle.setChecked(gurmukhiOn);
        hindiToggle.setChecked(hindiOn);
        urduToggle.setChecked(urduOn);
        romanToggle.setChecked(romanOn);
        englishMeaningToggle.setChecked(englishOn);
        punjabiMeaningToggle.setChecked(punjabiOn);
        authorToggle.setChecked(authorOn);
        navigationView.setNavigationItemSelectedListener(this);
        setupRecycler();
        setupAdView();
    }


    /**
     * Keeps the menu because onOptionsItemSelected changes the minus button's visibility later.
     * Minus is hidden at 12 or below, so stepping down by 2 from an even size, such as 14 to 12,
     * stops at 12.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_vertical_view, menu);
        MenuItem menuMinus = menu.findItem(R.id.action_size_minus);
        if (textSize <= 12) {
            menuMinus.setVisible(false);
        } else {
            menuMinus.setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // One editor serves every branch, but only the read-from-top and size branches commit
        // through it.
        SharedPreferences.Editor editor = prefs.edit();
        MenuItem menuMinus = optionsMenu.findItem(R.id.action_size_minus);
        switch (id) {
            case R.id.action_more_apps: {
                drawerLayout.closeDrawer(GravityCompat.START);
                startActivity(new Intent(this, AppListActivity.class));
                return true;
            }
            case R.id.action_Exit: {
                finish();
                return true;
            }
            case R.id.app_settings: {
                startActivity(new Intent(this, AppSettingsActivity.class));
                return true;
            }
            // Committing zeros makes the rebuild in setupRecycler reload index 0 with offset 0, so
            // the list starts at the first line.
            case R.id.action_read_from_top: {
                if (savedIndex != -1) {
                    editor.putInt("Key_BaniPositionIndex", 0);
                    editor.putInt("Key_BaniPositionTopView", 0);
                    editor.commit();
                }
                showToast("Read from Top");
                setupRecycler();
                return true;
            }
            // Grows the text by 2, re-checks the minus button and commits the size. savePosition
            // runs before the rebuild so that the reader stays on the same line at the new size.
            case R.id.action_size_plus: {
                textSize = textSize + 2;
                if (textSize <= 12) {
                    menuMinus.setVisible(false);
                } else {
                    menuMinus.setVisible(true);
                }
                editor.putInt("Key_FullTextArrayTextSize", textSize);
                editor.commit();
                savePosition();
                setupRecycler();
                return true;
            }
            case R.id.action_size_minus: {
                // Same as plus but shrinks by 2; for example, 14 becomes 12, which hides minus.
                textSize = textSize - 2;
                if (textSize <= 12) {
                    menuMinus.setVisible(false);
                } else {
                    menuMinus.setVisible(true);
                }
                editor.putInt("Key_FullTextArrayTextSize", textSize);
                editor.commit();
                savePosition();
                setupRecycler();
                return true;
            }
            case R.id.action_Rate_App: {
                Intent goToMarket = new Intent("android.intent.action.VIEW").setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())).setPackage("com.android.vending");
                startActivity(goToMarket);
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving here lets the next resume, which rebuilds the list, return to this spot.
        savePosition();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Settings are reloaded before the rebuild because bindVerse reads nightMode, bold,
        // italic, alignment and lariwar for every line it draws.
        loadSettings();
        setupRecycler();
        restorePosition();
    }

    /**
     * An inner class, so binding can read the activity's switches and display fields directly.
     * Each item is one entry of the text array, turned into styled HTML.
     */
    public class VerseAdapter extends RecyclerView.Adapter implements FastScrollRecyclerView.SectionedAdapter {

        List<String> lines;
        private Context context;

        public VerseAdapter(Context context, List<String> verses) {
            this.context = context;
            this.lines = verses;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindVerse((VerseViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return lines.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createVerseViewHolder(parent, viewType);
        }

        public VerseViewHolder createVerseViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.single_user_view, parent, false);
            return new VerseViewHolder(view);
        }

        /**
         * Builds the HTML for one line. The transliteration and line info are always stripped.
         * Each of the seven parts is either wrapped in a coloured font that starts on a new line,
         * or removed together with its content. The non-greedy .*? removes each tagged block
         * separately when a part appears more than once in a line.
         */
        public void bindVerse(VerseViewHolder verseViewHolder, int position) {
            String result = lines.get(position).replaceAll("\\<englishtransliteration>.*?\\</englishtransliteration>", "").replaceAll("\\<lineinfo>.*?\\</lineinfo>", "");
            // Starts at seven, one for each part, and drops by one for every hidden part, so it
            // ends as the number of parts shown.
            int infoCounter = 7;
            if (gurmukhiToggle.isChecked()) {
                result = result.replaceAll("<gurmukhi>", "<gurmukhi><br/><font color=\"#AD291A\">")
                        .replaceAll("</gurmukhi>", "</font></gurmukhi>");

                // From just after the Gurmukhi colour code, \G(?!^) makes each match continue
                // where the previous one ended. Every following run of characters that are neither
                // whitespace nor '<' is kept, and the spaces or tabs after it are dropped. This
                // joins the words until a '<' or a line break stops the chain.
                if (lariwar) {
                    result = result.replaceAll("(?:(AD291A)|\\G(?!^))([^\\s<]+)[ \\t]*", "$1$2")
                            .replaceAll("null", "")
                            .replaceAll("<br/> </font>", " </br> </font>");
                }
            } else {
                result = result.replaceAll("\\<gurmukhi>.*?\\</gurmukhi>", "");
                infoCounter--;
            }

            if (hindiToggle.isChecked()) {
                result = result.replaceAll("<hindi>", "<hindi><br/><font color=\"#F7941D\">")
                        .replaceAll("</hindi>", "</font></hindi>");
            } else {
                result = result.replaceAll("\\<hindi>.*?\\</hindi>", "");
                infoCounter--;
            }

            if (urduToggle.isChecked()) {
                result = result.replaceAll("<urdu>", "<urdu><br/><font color=\"#0B9444\">")
                        .replaceAll("</urdu>", "</font></urdu>");
            } else {
                result = result.replaceAll("\\<urdu>.*?\\</urdu>", "");
                infoCounter--;
            }

            if (romanToggle.isChecked()) {
                result = result.replaceAll("<roman>", "<roman><br/><font color=\"#2E3192\">")
                        .replaceAll("</roman>", "</font></roman>");
            } else {
                result = result.replaceAll("\\<roman>.*?\\</roman>", "");
                infoCounter--;
            }

            if (punjabiMeaningToggle.isChecked()) {
                result = result.replaceAll("<punjabirattansingh>", "<punjabirattansingh><br/><font color=\"#FF33FF\">")
                        .replaceAll("</punjabirattansingh>", "</font></punjabirattansingh>");
            } else {
                result = result.replaceAll("\\<punjabirattansingh>.*?\\</punjabirattansingh>", "");
                infoCounter--;
            }

            if (englishMeaningToggle.isChecked()) {
                result = result.replaceAll("<englishtranslation>", "<englishtranslation><br/><font color=\"#00ACED\">")
                        .replaceAll("</englishtranslation>", "</font></englishtranslation>");
            } else {
                result = result.replaceAll("\\<englishtranslation>.*?\\</englishtranslation>", "");
                infoCounter--;
            }

            if (authorToggle.isChecked()) {
                result = result.replaceAll("<author>", "<author><br/><font color=\"#000000\"><small>")
                        .replaceAll("</author>", "</small></font></author>");
            } else {
                result = result.replaceAll("\\<author>.*?\\</author>", "");
                infoCounter--;
            }
            // With two or more parts shown, lines get 5 px of extra spacing and 32 px of bottom
            // padding; with one part the padding is zero. For example, Gurmukhi plus English gives
            // 7 - 5 = 2.
            if (infoCounter > 1) {
                verseViewHolder.textView.setLineSpacing(5, 1);
                result = result.replaceAll(" <br> ", "");
                verseViewHolder.textView.setPadding(verseViewHolder.textView.getCompoundPaddingLeft(), 0, verseViewHolder.textView.getCompoundPaddingRight(), 32);
            } else {
                verseViewHolder.textView.setPadding(verseViewHolder.textView.getCompoundPaddingLeft(), 0, verseViewHolder.textView.getCompoundPaddingRight(), 0);
            }

            // Removes only the first inserted break, for example "<gurmukhi><br/><font" becomes
            // "<gurmukhi><font", so the first shown part starts at the top of the item without a
            // blank line.
            String modifiedString = result.replaceFirst("><br/><", "><");

            // Set on every bind, so a holder always shows the current size.
            verseViewHolder.textView.setTextSize(textSize);

            // Night mode swaps fixed colour codes in the HTML for others and paints the whole
            // drawer layout. The background is set on every bind, so the last line bound decides
            // it.
            if (nightMode) {
                modifiedString = modifiedString.replaceAll("#AD291A", "#DDDDDD");
                modifiedString = modifiedString.replaceAll("#111111", "#8A2BE2");
                modifiedString = modifiedString.replaceAll("#000000", "#999999");
                drawerLayout.setBackgroundColor(Color.BLACK);
            } else {
                drawerLayout.setBackgroundColor(Color.WHITE);
            }
            if (bold) {
                verseViewHolder.textView.setTypeface(verseViewHolder.textView.getTypeface(), Typeface.BOLD);
            }
            if (italic) {
                verseViewHolder.textView.setTypeface(verseViewHolder.textView.getTypeface(), Typeface.ITALIC);
            }
            // With both set, this last call wins and applies BOLD_ITALIC.
            if (italic && bold) {
                verseViewHolder.textView.setTypeface(verseViewHolder.textView.getTypeface(), Typeface.BOLD_ITALIC);
            }
            if (textAlignment.contains("0")) {
                verseViewHolder.textView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            } else if (textAlignment.contains("2")) {
                verseViewHolder.textView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
            }
            // Html.fromHtml renders the font and small tags. Unknown tags such as <gurmukhi> are
            // dropped, but their content stays.
            verseViewHolder.textView.setText(Html.fromHtml(modifiedString));
        }

        @Override
        public String getSectionName(int position) {
            return "ੴ";
        }

        /**
         * Holds the item's single text view. The size set here is set again in bindVerse.
         */
        class VerseViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public VerseViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.tvName);
                textView.setTextSize(textSize);
            }
        }
    }
}
