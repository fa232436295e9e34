/*
 * Holds constant integer tables in two nested classes of static final fields. In b, each int[]
 * array lists ids, and the int constants that share the array's name as a prefix are positions in
 * that array, so a value can be picked from it by index. a_2 holds single ids named for compat
 * buttons, fast scroll, item touch helper and notifications.
 */
package android.support.v7.d;

public final class a {

    /**
     * Pairs index constants with the arrays they point into. An index is valid only for the array
     * whose name it starts with.
     */
    public static final class b {
        /**
         * These three indexes, 0 to 2, cover the three entries of FontFamilyFont below. For
         * example, FontFamilyFont_fontWeight, 2, picks the third id in that array.
         */
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        /**
         * Indexes 0 to 5 cover the six entries of the FontFamily array, one per constant.
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        /**
         * These are not in numeric order: android_orientation is 0 and
         * android_descendantFocusability is 1. The eleven RecyclerView indexes run from 0 to 10,
         * matching the eleven entries of its array.
         */
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
        /**
         * The order of entries in each array is fixed, because the index constants above name
         * fixed positions. Inserting or reordering an entry would shift every index after it and
         * make those constants pick the wrong id.
         */
        public static final int[] FontFamily = {2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130968736};
        public static final int[] FontFamilyFont = {2130968729, 2130968737, 2130968738};
        public static final int[] RecyclerView = {16842948, 16842993, 2130968720, 2130968721, 2130968722, 2130968727, 2130968728, 2130968768, 2130968870, 2130968886, 2130968892};
    }

    /**
     * Each field here is a standalone id rather than an index into an array, so it is used as a
     * value directly and has no array to stay in step with.
     */
    public static final class a_2 {
        public static final int compat_button_inset_horizontal_material = 2131165265;
        public static final int compat_button_inset_vertical_material = 2131165266;
        public static final int compat_button_padding_horizontal_material = 2131165267;
        public static final int compat_button_padding_vertical_material = 2131165268;
        public static final int compat_control_corner_material = 2131165269;
        public static final int fastscroll_default_thickness = 2131165311;
        public static final int fastscroll_margin = 2131165312;
        public static final int fastscroll_minimum_range = 2131165313;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165321;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165322;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165323;
        public static final int notification_action_icon_size = 2131165331;
        public static final int notification_action_text_size = 2131165332;
        public static final int notification_big_circle_margin = 2131165333;
        public static final int notification_content_margin_start = 2131165334;
        public static final int notification_large_icon_height = 2131165335;
        public static final int notification_large_icon_width = 2131165336;
        public static final int notification_main_column_padding_top = 2131165337;
        public static final int notification_media_narrow_margin = 2131165338;
        public static final int notification_right_icon_size = 2131165339;
        public static final int notification_right_side_padding_top = 2131165340;
        public static final int notification_small_icon_background_padding = 2131165341;
        public static final int notification_small_icon_size_as_large = 2131165342;
        public static final int notification_subtext_size = 2131165343;
        public static final int notification_top_pad = 2131165344;
        public static final int notification_top_pad_large_text = 2131165345;
    }
}
