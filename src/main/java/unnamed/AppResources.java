/*
 * Integer identifiers for string resources, grouped in the nested StringResources class and
 * referenced by name from other code. Each field is a compile-time constant, so Java copies its
 * value into every class that uses it. Changing a value here therefore has no effect on already
 * compiled callers until they are rebuilt. The class holds no state and no logic beyond these
 * constants.
 */
package unnamed;

/**
 * Serves only as a namespace; it declares no members of its own besides the nested class.
 */
public final class AppResources {
    /**
     * Each field holds one identifier; the values rise in declaration order, and every name maps
     * to a distinct number.
     */
    public static final class StringResources {
        /**
         * The abc_ block runs in consecutive steps of one, from this entry through the toolbar
         * collapse entry.
         */
        public static final int abc_action_bar_home_description = 2131820544;
        public static final int abc_action_bar_up_description = 2131820545;
        public static final int abc_action_menu_overflow_description = 2131820546;
        public static final int abc_action_mode_done = 2131820547;
        public static final int abc_activity_chooser_view_see_all = 2131820548;
        public static final int abc_activitychooserview_choose_application = 2131820549;
        public static final int abc_capital_off = 2131820550;
        public static final int abc_capital_on = 2131820551;
        public static final int abc_font_family_body_1_material = 2131820552;
        public static final int abc_font_family_body_2_material = 2131820553;
        public static final int abc_font_family_button_material = 2131820554;
        public static final int abc_font_family_caption_material = 2131820555;
        public static final int abc_font_family_display_1_material = 2131820556;
        public static final int abc_font_family_display_2_material = 2131820557;
        public static final int abc_font_family_display_3_material = 2131820558;
        public static final int abc_font_family_display_4_material = 2131820559;
        public static final int abc_font_family_headline_material = 2131820560;
        public static final int abc_font_family_menu_material = 2131820561;
        public static final int abc_font_family_subhead_material = 2131820562;
        public static final int abc_font_family_title_material = 2131820563;
        /**
         * These shortcut-label entries continue the same consecutive run; inserting one here would
         * shift every later value in the block.
         */
        public static final int abc_menu_alt_shortcut_label = 2131820564;
        public static final int abc_menu_ctrl_shortcut_label = 2131820565;
        public static final int abc_menu_delete_shortcut_label = 2131820566;
        public static final int abc_menu_enter_shortcut_label = 2131820567;
        public static final int abc_menu_function_shortcut_label = 2131820568;
        public static final int abc_menu_meta_shortcut_label = 2131820569;
        public static final int abc_menu_shift_shortcut_label = 2131820570;
        public static final int abc_menu_space_shortcut_label = 2131820571;
        public static final int abc_menu_sym_shortcut_label = 2131820572;
        public static final int abc_prepend_shortcut_label = 2131820573;
        /**
         * The search view entries form their own consecutive run inside the abc_ block.
         */
        public static final int abc_search_hint = 2131820574;
        public static final int abc_searchview_description_clear = 2131820575;
        public static final int abc_searchview_description_query = 2131820576;
        public static final int abc_searchview_description_search = 2131820577;
        public static final int abc_searchview_description_submit = 2131820578;
        public static final int abc_searchview_description_voice = 2131820579;
        public static final int abc_shareactionprovider_share_with = 2131820580;
        public static final int abc_shareactionprovider_share_with_application = 2131820581;
        public static final int abc_toolbar_collapse_description = 2131820582;
        /**
         * Here the sequence jumps rather than continuing by one; the gap carries no meaning in
         * this class, and code should never compute one identifier from another.
         */
        public static final int app_name = 2131820621;
        /**
         * The general_alertmessag entries are spelled as they stand; renaming one breaks every
         * caller that uses the old name.
         */
        public static final int general_alertmessagae_session_expired = 2131820763;
        public static final int general_alertmessage_nointernet_title = 2131820764;
        /**
         * These titles carry HTTP status codes in their names: 400, 401, 403, 404, 500 and 503.
         * Between 400 and 401 and the others, the values stay consecutive.
         */
        public static final int general_alertmessage_serviceerror_400_title = 2131820766;
        public static final int general_alertmessage_serviceerror_401_title = 2131820767;
        public static final int general_alertmessage_serviceerror_403_title = 2131820768;
        public static final int general_alertmessage_serviceerror_404_title = 2131820769;
        public static final int general_alertmessage_serviceerror_500_title = 2131820770;
        public static final int general_alertmessage_serviceerror_503_title = 2131820771;
        /**
         * Names without a status code, such as this one, act as the generic service-error title
         * when no code-specific constant is chosen.
         */
        public static final int general_alertmessage_serviceerror_title = 2131820772;
        /**
         * The somethingwentwrong and plain title entries close the consecutive alert run.
         */
        public static final int general_alertmessage_somethingwentwrong_title = 2131820773;
        public static final int general_alertmessage_title = 2131820774;
        /**
         * The last two entries sit apart from the alert block and from each other, each with its
         * own value.
         */
        public static final int search_menu_title = 2131820849;
        /**
         * Final constant; the class ends here with no methods.
         */
        public static final int status_bar_notification_info_overflow = 2131820857;
    }
}
