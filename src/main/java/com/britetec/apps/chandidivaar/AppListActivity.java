/*
 * Shows a scrolling list of prayer entries, each with an icon and titles in three scripts, and
 * sends the user to a store listing when a row is tapped. onCreate builds a fixed list of
 * PrayerItem objects, hands it to PrayerAdapter, and registers the activity itself as the item
 * click listener. The adapter inflates or reuses row views and fills them from the item at each
 * position. onItemClick maps that same position to a store link through a switch, so the order of
 * items added in onCreate and the order of cases must stay in step. Each resume re-reads a
 * night-mode preference and recolours the root layout.
 */
package com.britetec.apps.chandidivaar;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AppListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener{

    RelativeLayout layout;
    SharedPreferences preferences;
    Boolean nightMode;
    ProgressDialog progressDialog;
    ListView listView;
    /**
     * Filled once in onCreate. The adapter keeps a reference to this same list object, so the rows
     * it shows come from this list.
     */
    List <PrayerItem> items ;
    boolean initialized=false;
    ArrayList<Object> extras= new ArrayList<Object>();

    /**
     * Reads the boolean stored under "Key_NightMode" in the default shared preferences, which is
     * false when the key is unset. It paints the relative_layout background black when the value
     * is true and white otherwise. The view is looked up by id on each call, so this must run
     * after setContentView; onResume meets that because onCreate runs before it.
     */
    private void applyNightMode() {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        nightMode = preferences.getBoolean("Key_NightMode", false);
        layout = findViewById(R.id.relative_layout);

        if (nightMode) {
            layout.setBackgroundColor(Color.BLACK);
        } else {
            layout.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below and the one in applyNightMode, or those
        // lookups find no views.
        setContentView(R.layout.activity_opening_menu_main);
        // Twenty-one entries are added, and their order fixes each row's position, which
        // onItemClick maps to a link in the same order. Each call passes Punjabi and Hindi titles
        // as Unicode escapes, then an empty subtitle, then the English title.
        items= new ArrayList<>();
        items.add(new PrayerItem(R.drawable.ic_gurbani, "\u0a17\u0a41\u0a30\u0a2c\u0a3e\u0a23\u0a40", "\u0917\u0941\u0930\u092c\u093e\u0923\u0940 (\u0938\u092d\u0940 \u0938\u093f\u0916 \u092c\u093e\u0923\u0940\u092f\u093e\u0902)", "", "Gurbani (Most Sikh Prayers)"));
        items.add(new PrayerItem(R.drawable.ic_nitnem, "\u0a28\u0a3f\u0a24\u0a28\u0a47\u0a2e \u0a2c\u0a3e\u0a23\u0a40\u0a06\u0a02", "\u0928\u093f\u0924\u0928\u0947\u092e \u092c\u093e\u0923\u0940\u092f\u093e\u0902", "", "Nitnem Prayers"));
        items.add(new PrayerItem(R.drawable.ic_sukhmanisahib, "\u0a38\u0a41\u0a16\u0a2e\u0a28\u0a40 \u0a38\u0a3e\u0a39\u0a3f\u0a2c", "\u0938\u0941\u0916\u092e\u0928\u0940 \u0938\u093e\u0939\u093f\u092c", "", "Sukhmani Sahib"));
        items.add(new PrayerItem(R.drawable.ic_japjisahib, "\u0a1c\u0a2a\u0a41\u0a1c\u0a40 \u0a38\u0a3e\u0a39\u0a3f\u0a2c", "\u091c\u092a\u091c\u0940 \u0938\u093e\u0939\u093f\u092c", "", "Japji Sahib"));
        items.add(new PrayerItem(R.drawable.ic_akalustat, "\u0a05\u0a15\u0a3e\u0a32 \u0a09\u0a38\u0a24\u0a24\u0a3f", "\u0905\u0915\u093e\u0932 \u0909\u0938\u0924\u0924\u093f", "", "Akal Ustat"));
        items.add(new PrayerItem(R.drawable.ic_anandsahib, "\u0a05\u0a28\u0a70\u0a26\u0a41 \u0a38\u0a3e\u0a39\u0a3f\u0a2c", "\u0905\u0928\u0902\u0926\u0941 \u0938\u093e\u0939\u093f\u092c", "", "Anand Sahib"));
        items.add(new PrayerItem(R.drawable.ic_asadivaar, "\u0a06\u0a38\u0a3e \u0a26\u0a40 \u0a35\u0a3e\u0a30", "\u0906\u0938\u093e \u0926\u0940 \u0935\u093e\u0930", "", "Asa Di Vaar"));
        items.add(new PrayerItem(R.drawable.ic_athchandicharitar, "\u0a05\u0a25 \u0a1a\u0a70\u0a21\u0a40\u0a1a\u0a30\u0a3f\u0a24\u0a4d\u0a30", "\u0905\u0925 \u091a\u0902\u0921\u0940\u091a\u0930\u093f\u0924\u094d\u0930", "", "Ath Chandi Charitar"));
        items.add(new PrayerItem(R.drawable.ic_barahmahamanjh, "\u0a2c\u0a3e\u0a30\u0a39 \u0a2e\u0a3e\u0a39\u0a3e \u0a2e\u0a3e\u0a02\u0a1d", "\u092c\u093e\u0930\u0939 \u092e\u093e\u0939\u093e \u092e\u093e\u0902\u091d", "", "Barah Maha Manjh"));
        items.add(new PrayerItem(R.drawable.ic_bentichaupaisahib, "\u0a1a\u0a4c\u0a2a\u0a08 \u0a38\u0a3e\u0a39\u0a3f\u0a2c (\u0a15\u0a2c\u0a4d\u0a2f\u0a4b \u0a2c\u0a3e\u0a1a \u0a2c\u0a47\u0a28\u0a24\u0a40)", "\u091a\u094c\u092a\u0908 \u0938\u093e\u0939\u093f\u092c (\u0915\u092c\u092f\u094b \u092c\u093e\u091a \u092c\u0947\u0928\u0924\u0940)", "", "Chaupai Sahib (Kabaio Bach Benati)"));
        items.add(new PrayerItem(R.drawable.ic_dukhbhanjanisahib, "\u0a26\u0a41\u0a16 \u0a2d\u0a70\u0a1c\u0a28\u0a40 \u0a38\u0a3e\u0a39\u0a3f\u0a2c", "\u0926\u0941\u0916 \u092d\u093e\u0902\u091c\u0928\u0940 \u0938\u093e\u0939\u093f\u092c", "", "Dukh Bhanjani Sahib"));
        items.add(new PrayerItem(R.drawable.ic_jaapsahib, "\u0a1c\u0a3e\u0a2a\u0a41 \u0a38\u0a3e\u0a39\u0a3f\u0a2c", "\u091c\u093e\u092a\u0941 \u0938\u093e\u0939\u093f\u092c", "", "Jaap Sahib"));
        items.add(new PrayerItem(R.drawable.ic_kirtansohila, "\u0a15\u0a40\u0a30\u0a24\u0a28 \u0a38\u0a4b\u0a39\u0a3f\u0a32\u0a3e", "\u0915\u0940\u0930\u094d\u0924\u0928 \u0938\u094b\u0939\u093f\u0932\u093e", "", "Kirtan Sohila"));
        items.add(new PrayerItem(R.drawable.ic_laavan, "\u0a32\u0a3e\u0a35\u0a3e\u0a02 (\u0a06\u0a28\u0a70\u0a26 \u0a15\u0a3e\u0a30\u0a1c)", "\u0932\u093e\u0935\u093e\u0902 (\u0906\u0928\u0902\u0926 \u0915\u093e\u0930\u091c)", "", "Laavan (Anand Karaj)"));
        items.add(new PrayerItem(R.drawable.ic_rehraassahib, "\u0a30\u0a39\u0a3f\u0a30\u0a3e\u0a38 \u0a38\u0a3e\u0a39\u0a3f\u0a2c", "\u0930\u0939\u093f\u0930\u093e\u0938 \u0938\u093e\u0939\u093f\u092c", "", "Rehraas Sahib"));
        items.add(new PrayerItem(R.drawable.ic_shabadhazare, "\u0a36\u0a2c\u0a26 \u0a39\u0a5b\u0a3e\u0a30\u0a47", "\u0936\u092c\u094d\u0926 \u0939\u095b\u093e\u0930\u0947", "", "Shabad Hazare"));
        items.add(new PrayerItem(R.drawable.ic_shabadhazare10th, "\u0a36\u0a2c\u0a26 \u0a39\u0a5b\u0a3e\u0a30\u0a47 \u0a2a\u0a3e\u0a24\u0a38\u0a3e\u0a39\u0a40 \u0a67\u0a66", "\u0936\u092c\u094d\u0926 \u0939\u095b\u093e\u0930\u0947 \u092a\u093e\u0924\u093f\u0936\u093e\u0939\u0940 \u0967\u0966", "", "Shabad Hazare 10th Guru"));
        items.add(new PrayerItem(R.drawable.ic_shastranaammala, "\u0a38\u0a38\u0a24\u0a4d\u0a30 \u0a28\u0a3e\u0a2e \u0a2e\u0a3e\u0a32\u0a3e", "\u0936\u0938\u0924\u094d\u0930 \u0928\u093e\u092e \u092e\u093e\u0932\u093e", "", "Shastra Naam Mala"));
        items.add(new PrayerItem(R.drawable.ic_tavsavaiyedeenin, "\u0a24\u0a4d\u0a35\u0a2a\u0a4d\u0a30\u0a38\u0a3e\u0a26\u0a3f \u0a38\u0a4d\u0a35\u0a48\u0a2f\u0a47 (\u0a26\u0a40\u0a28\u0a3f\u0a28)", "\u0924\u094d\u0935\u092a\u094d\u0930\u0938\u093e\u0926\u093f \u0938\u094d\u0935\u0948\u092f\u0947 (\u0926\u0940\u0928\u093f\u0928)", "", "Tav Prasad Savaiye (Deenin)"));
        items.add(new PrayerItem(R.drawable.ic_tasavaiyesaraavaga, "\u0a24\u0a4d\u0a35 \u0a2a\u0a4d\u0a30\u0a38\u0a3e\u0a26\u0a3f \u0a38\u0a4d\u0a35\u0a48\u0a2f\u0a47 (\u0a38\u0a4d\u0a30\u0a3e\u0a35\u0a17)", "\u0924\u094d\u0935 \u092a\u094d\u0930\u0938\u093e\u0926\u093f \u0938\u094d\u0935\u0948\u092f\u0947 (\u0938\u094d\u0930\u093e\u0935\u0917)", "", "Tav Prasad Savaiye (Saraavaga)"));
        items.add(new PrayerItem(R.drawable.ic_zafaarnama, "\u0a5b\u0a5e\u0a30\u0a28\u0a3e\u0a2e\u0a3e", "\u095b\u095e\u0930\u0928\u093e\u092e\u093e", "", "Zafaarnama"));


        // The adapter receives the items list itself. The activity is registered as listener, so
        // row taps arrive at onItemClick below.
        listView=findViewById(R.id.list);
        AppListActivity.PrayerAdapter adapter= new AppListActivity.PrayerAdapter(AppListActivity.this,items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=null;
        // position is zero-based, so adding one lets case 1 match the first row. For example,
        // tapping the third row gives position 2, which becomes case 3 and the link for the third
        // item added in onCreate. A position with no case returns at default, so intent, which
        // starts as null, is never used unset.
        switch (position+1) {

            case 1: intent=new  Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.example.sikhprayers.gurbani"));break;
            case 2: intent=new  Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.example.sikhprayers.nitnemnew"));break;
            case 3: intent=new  Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.example.sikhprayers.sukhmanisahib"));break;
            case 4: intent=new  Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.example.sikhprayers.japjisahib"));break;
            case 5: intent=new  Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.example.sikhprayers.akaalustat"));break;
            case 6: intent=new  Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.example.sikhprayers.anandsahib"));break;
            case 7: intent=new  Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.example.sikhprayers.asadivaar"));break;
            case 8: intent=new  Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.example.sikhprayers.athchandicharitar"));break;
            case 9: intent=new  Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.example.sikhprayers.barahmahamanjh"));break;
            case 10: intent=new  Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.example.sikhprayers.benatichaupaisahib"));break;
            case 11: intent=new  Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.example.sikhprayers.dukhbhanjanisahib"));break;
            case 12: intent=new  Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.example.sikhprayers.jaapsahib"));break;
            case 13: intent=new  Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.example.sikhprayers.kirtansohila"));break;
            case 14: intent=new  Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.example.sikhprayers.laavananandkaraj"));break;
            case 15: intent=new  Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.example.sikhprayers.rehraassahib"));break;
            case 16: intent=new  Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.example.sikhprayers.shabadhazare"));break;
            case 17: intent=new  Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.example.sikhprayers.shabadhazare10thguru"));break;
            case 18: intent=new  Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.example.sikhprayers.shastranaammala"));break;
            case 19: intent=new  Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.example.sikhprayers.tavprasadsavaiyedeenin"));break;
            case 20: intent=new  Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.example.sikhprayers.tavprasadsavaiyesaraavaga"));break;
            case 21: intent=new  Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.example.sikhprayers.zafaarnama"));break;
            default: return;

        }
        // Limiting the intent to this package opens the link in the store app instead of a browser
        // chooser. When no installed activity in that package can handle it, startActivity throws
        // ActivityNotFoundException.
        intent.setPackage("com.android.vending");
        startActivity( intent );

    }

    /**
     * Holds one row's data: an icon drawable id and four strings. These are set only in the
     * constructor and read through getters, since there are no setters. As a non-static inner
     * class, each instance also holds a reference to the enclosing activity.
     */
    public class PrayerItem{
        private int iconResId;
        private String subtitle;
        private String punjabiTitle;
        private String hindiTitle;
        private String englishTitle;

        /**
         * Most callers pass an empty subtitle.
         */
        public PrayerItem(int iconResId, String punjabiTitle, String hindiTitle, String subtitle, String englishTitle ){
            // Arguments arrive in the order Punjabi, Hindi, subtitle, English, which is not the
            // field declaration order. Callers must follow the parameter list.
            this.iconResId=iconResId;
            this.punjabiTitle=punjabiTitle;
            this.hindiTitle=hindiTitle;
            this.subtitle=subtitle;
            this.englishTitle=englishTitle;
        }

        public int getIconResId(){
            return iconResId;
        }

        public String getPunjabiTitle() {
            return punjabiTitle;
        }

        public String getHindiTitle() {
            return hindiTitle;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getEnglishTitle() {
            return englishTitle;
        }

        @Override
        public String toString(){
            // Joins the subtitle and English title with a newline. With the empty subtitle used in
            // onCreate, the first item yields a newline followed by "Gurbani (Most Sikh Prayers)".
            return subtitle+"\n"+englishTitle;
        }
    }

    /**
     * Adapts a list of PrayerItem objects to the ListView. It only reads the list it is given and
     * never changes it.
     */
    public  class PrayerAdapter extends BaseAdapter {
        /**
         * Used only to obtain the LayoutInflater system service in getView.
         */
        Context context;

        List<PrayerItem> items;
        public  PrayerAdapter(Context c, List<PrayerItem> data){
            context=c;
            items=data;
        }

        @Override
        public int getCount() {
            // The row count is the list size, 21 for the list built in onCreate.
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // indexOf compares items with equals, which PrayerItem does not override, so the
            // comparison is by identity. For a list of distinct objects like the one built in
            // onCreate, this returns the position itself; for example, position 4 yields 4. It
            // scans the list from the start, so the cost grows with the list length.
            return items.indexOf(getItem(position));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AppListActivity.PrayerAdapter.ViewHolder holder;
            LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A null convertView means no row is available for reuse. In that case a row is
            // inflated, its child views are looked up once and stored in a ViewHolder set as the
            // view's tag. Recycled rows take the holder back from the tag and skip those lookups.
            if(convertView==null){
                convertView=inflater.inflate(R.layout.activity_opening_menu_item, null);

                holder=new AppListActivity.PrayerAdapter.ViewHolder();

                holder.description=convertView.findViewById(R.id.desc);
                holder.punjabiTitle=convertView.findViewById(R.id.titlePunjabi);
                holder.hindiTitle=convertView.findViewById(R.id.titleHindi);
                holder.englishTitle=convertView.findViewById(R.id.titleEnglish);
                holder.icon=convertView.findViewById(R.id.icon);

                convertView.setTag(holder);
            }else{
                holder=(AppListActivity.PrayerAdapter.ViewHolder)convertView.getTag();
            }

            // getItem returns Object, so the row's item is cast back to PrayerItem before its
            // getters can be called.
            AppListActivity.PrayerItem item=(AppListActivity.PrayerItem)getItem(position);

            // Every view is set on each call, including for recycled rows, so no text or icon from
            // the row's earlier position remains. The desc view gets the English title and the
            // titleEnglish view gets the subtitle, which is empty for each item built in onCreate.
            holder.description.setText(item.getEnglishTitle());
            holder.punjabiTitle.setText(item.getPunjabiTitle());
            holder.hindiTitle.setText(item.getHindiTitle());
            holder.englishTitle.setText(item.getSubtitle());
            holder.icon.setImageResource(item.getIconResId());

            return convertView;
        }
        /**
         * Caches one row's child views, so the findViewById lookups happen once per inflated row
         * rather than on every bind.
         */
        private class ViewHolder{
            TextView description;
            TextView punjabiTitle;
            TextView hindiTitle;
            TextView englishTitle;
            ImageView icon;
        }
    }
    @Override
    public void onResume()
    {
        super.onResume();
        // Runs here rather than only in onCreate, so the background follows the stored preference
        // each time the activity returns to the foreground. The dialog is dismissed only when the
        // field holds one.
        applyNightMode();
        if(progressDialog!=null)
            progressDialog.dismiss();
    }
}
