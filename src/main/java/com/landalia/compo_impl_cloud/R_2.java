/*
 * Holds Android-style resource identifiers as int fields, grouped by kind into nested classes for
 * attributes, layouts, view ids, styles, drawables and styleables. No method here does any work;
 * callers only read the fields by name. The attr and styleable groups are linked: each styleable
 * array lists attr values in a fixed order, and the styleable index fields give positions in those
 * arrays, so the index fields stay correct only while that order is kept. Every field is static,
 * so one copy is shared across the whole process.
 */
package com.landalia.compo_impl_cloud;

/**
 * A final class with only a private constructor cannot be instantiated or subclassed, so it serves
 * purely as a namespace for the nested groups.
 */
public final class R_2 {
    /**
     * Nothing is initialised here, and all fields get their values from static initialisers, so no
     * call has to come before reading any field.
     */
    private R_2() {
    }

    /**
     * Fifteen attribute ids follow, eight for the bird detail dialog and seven for the bird list
     * dialog, with consecutive values from 2130969039 to 2130969053. The same numbers reappear as
     * literals in the two styleable arrays. For example, dialogBirdDetail_tvBirdName_color =
     * 2130969044 is element 5 of PrinodexDialogBirdDetailAttr, matching the index field whose
     * value is 5.
     */
    public static final class attr {
        /**
         * These fields are public static but not final, so they are not constant expressions and
         * cannot be used as switch case labels. Assigning a new value here at run time would also
         * leave the styleable arrays unchanged, because those arrays hold copied literals rather
         * than references to these fields.
         */
        public static int dialogBirdDetail_flWifiBg_background = 2130969039;
        public static int dialogBirdDetail_importantDetail_textColor = 2130969040;
        public static int dialogBirdDetail_ivBack_src = 2130969041;
        public static int dialogBirdDetail_iv_similarity = 2130969042;
        public static int dialogBirdDetail_llTitle_height = 2130969043;
        public static int dialogBirdDetail_tvBirdName_color = 2130969044;
        public static int dialogBirdDetail_tvBirdSimilarity_color = 2130969045;
        public static int dialogBirdDetail_unImportantDetail_textColor = 2130969046;
        /**
         * The list-dialog attributes start here. The first value, 2130969047, is element 0 of
         * PrinodexDialogBirdListAttr, so the numbering restarts for that array rather than
         * continuing from the detail group.
         */
        public static int dialogBirdList_Adapter_ivNext_src = 2130969047;
        public static int dialogBirdList_Adapter_tvBirdName_color = 2130969048;
        public static int dialogBirdList_Adapter_tvBirdSimilarity_color = 2130969049;
        public static int dialogBirdList_clTitle_height = 2130969050;
        public static int dialogBirdList_ivClose_src = 2130969051;
        public static int dialogBirdList_iv_similarity = 2130969052;
        public static int dialogBirdList_tvBirdName_color = 2130969053;

        /**
         * Private constructor, as in the outer class, so the group can only be read through its
         * static fields.
         */
        private attr() {
        }
    }

    /**
     * Layout ids are read by field name, so declaration order carries no meaning, and the values
     * are not sorted. For example, dialog_bird_detail = 2131493173 is declared after
     * view_ai_entitlement_trial = 2131494063 even though its value is smaller.
     */
    public static final class layout {
        public static int activity_guard_event = 2131492971;
        public static int activity_new_smart_guard = 2131493000;
        public static int fragment_guard_event = 2131493386;
        public static int fragment_smart_guard = 2131493442;
        public static int item_bird_list = 2131493537;
        public static int item_dialog_feedback_event_type = 2131493561;
        public static int item_guard_event = 2131493577;
        public static int item_hot_key = 2131493579;
        public static int item_playbar_menu = 2131493610;
        public static int item_smart_guard_date_list = 2131493624;
        public static int item_smart_guard_more = 2131493625;
        public static int item_smart_guard_preview_device_icon = 2131493626;
        public static int layout_bottom_status = 2131493670;
        public static int layout_smart_guard_search = 2131493781;
        public static int view_ai_entitlement_trial = 2131494063;
        public static int view_free_service_introduce1 = 2131494079;
        public static int view_free_service_introduce2 = 2131494080;
        public static int view_free_service_introduce3 = 2131494081;
        public static int view_get_free_service_success = 2131494082;
        /**
         * These dialog layout ids sit in the same numeric band as the activity, fragment and item
         * entries above, even though they are declared after the view entries.
         */
        public static int dialog_bird_detail = 2131493173;
        public static int dialog_bird_list = 2131493174;
        public static int dialog_event_feed_back = 2131493212;
        public static int dialog_master_break_event = 2131493239;
        public static int dialog_open_bird_identidy = 2131493251;
        public static int dialog_smart_guard_more = 2131493285;
        public static int dialog_smart_guard_open_guard = 2131493286;
        /**
         * Last layout id. Its value, 2131494387, is the largest in this group.
         */
        public static int prinodex_dialog_full_screen_bird_info = 2131494387;

        private layout() {
        }
    }

    /**
     * View ids increase strictly in declaration order, from 2131296408 up to 2131302299, so no two
     * fields in this group share a value. When adding an id, keeping that ordering makes
     * duplicates easy to spot.
     */
    public static final class id {
        /**
         * Each id is a bare int. The compiler cannot tell a view id from a layout, drawable or
         * attr id, so passing the wrong kind compiles and only fails or misbehaves at run time.
         */
        public static int agreement_ll = 2131296408;
        public static int anim_snap = 2131296465;
        public static int bird_detail = 2131296559;
        public static int bird_list = 2131296560;
        public static int bt_blue = 2131296608;
        public static int bt_submit = 2131296630;
        public static int bt_white = 2131296638;
        public static int cancel = 2131296783;
        public static int cb = 2131296809;
        public static int cl_dev_name = 2131296940;
        public static int cl_input = 2131296985;
        public static int cl_input_and_type = 2131296986;
        public static int cl_player = 2131297026;
        public static int cl_root = 2131297049;
        public static int cl_title = 2131297078;
        public static int content = 2131297242;
        public static int dateRv = 2131297316;
        public static int et_input_key = 2131297560;
        public static int et_other = 2131297568;
        public static int ev_alarm_type = 2131297596;
        public static int event_loading = 2131297598;
        public static int event_type_scroll = 2131297602;
        public static int fg_container = 2131297628;
        public static int fl_alarm_types = 2131297671;
        public static int fl_bird_detail = 2131297675;
        public static int fl_bird_list = 2131297676;
        public static int fl_hot_key = 2131297682;
        public static int fl_wifi_bg = 2131297707;
        public static int get_tv = 2131297797;
        public static int include_loading = 2131298367;
        public static int iv_back = 2131298480;
        public static int iv_bird_logo = 2131298492;
        public static int iv_card_img = 2131298506;
        public static int iv_choose_all = 2131298517;
        public static int iv_clear_input = 2131298523;
        public static int iv_clear_other = 2131298524;
        public static int iv_close = 2131298528;
        public static int iv_delete = 2131298558;
        public static int iv_down_chose_device = 2131298581;
        public static int iv_download = 2131298583;
        public static int iv_edit = 2131298590;
        public static int iv_event_image = 2131298600;
        public static int iv_event_type = 2131298603;
        public static int iv_free_service_success = 2131298622;
        public static int iv_icon = 2131298657;
        public static int iv_land_bird_img = 2131298677;
        public static int iv_loading = 2131298687;
        public static int iv_menu = 2131298697;
        public static int iv_more = 2131298711;
        public static int iv_next = 2131298721;
        public static int iv_play_status = 2131298761;
        public static int iv_search = 2131298845;
        public static int iv_service_introduce = 2131298861;
        public static int iv_status = 2131298879;
        public static int iv_sticky_arrow = 2131298881;
        public static int iv_sticky_change_layoutmgr = 2131298882;
        public static int layout_bottom = 2131299015;
        public static int layout_iis_search = 2131299039;
        public static int line = 2131299116;
        public static int line2 = 2131299118;
        public static int ll_choose_all = 2131299180;
        public static int ll_date_scroll = 2131299215;
        public static int ll_delete = 2131299219;
        public static int ll_edit = 2131299239;
        public static int ll_free_complete = 2131299256;
        public static int ll_guide = 2131299264;
        public static int ll_input_other = 2131299271;
        public static int ll_land_bird_img_name = 2131299281;
        public static int ll_land_download = 2131299282;
        public static int ll_menu = 2131299303;
        public static int ll_parent = 2131299341;
        public static int ll_play_menu = 2131299347;
        public static int ll_por_bird_img_name = 2131299355;
        public static int ll_root = 2131299375;
        public static int ll_search = 2131299386;
        public static int ll_sticky_title = 2131299413;
        public static int ll_time_arrow = 2131299422;
        public static int ll_title = 2131299426;
        public static int ll_to_live = 2131299427;
        public static int ll_type_time = 2131299432;
        public static int ll_use_to = 2131299438;
        public static int ll_video_play_bar = 2131299447;
        public static int private_tv = 2131299911;
        public static int rv_alarm_types = 2131300340;
        public static int rv_bird_list = 2131300343;
        public static int rv_event = 2131300369;
        public static int rv_function_menu = 2131300373;
        public static int rv_more = 2131300386;
        public static int rv_play_bar = 2131300394;
        public static int rv_vip_icon = 2131300407;
        public static int search_loading = 2131300470;
        public static int search_view_mask = 2131300474;
        public static int seek_duration = 2131300488;
        public static int title = 2131300957;
        public static int tv_Event = 2131301031;
        public static int tv_ai_tip = 2131301052;
        public static int tv_alarm_item = 2131301059;
        public static int tv_bird_important_detail = 2131301100;
        public static int tv_bird_land_similarity = 2131301101;
        public static int tv_bird_name = 2131301102;
        public static int tv_bird_similarity = 2131301103;
        public static int tv_bird_unimportant_detail = 2131301105;
        public static int tv_cancel_edit = 2131301124;
        public static int tv_choose_all = 2131301137;
        public static int tv_content = 2131301174;
        public static int tv_date = 2131301194;
        public static int tv_delete = 2131301199;
        public static int tv_dev_name = 2131301206;
        public static int tv_dev_use_to = 2131301210;
        public static int tv_device_name_and_service_name = 2131301220;
        public static int tv_enter = 2131301250;
        public static int tv_event_summary = 2131301264;
        public static int tv_event_time = 2131301265;
        public static int tv_filter_date = 2131301285;
        public static int tv_free_complete = 2131301301;
        public static int tv_free_trial_times = 2131301305;
        public static int tv_hot_key = 2131301341;
        public static int tv_land_bird_name = 2131301388;
        public static int tv_marquee_hint = 2131301416;
        public static int tv_more_menu = 2131301437;
        public static int tv_next = 2131301455;
        public static int tv_open_cloud = 2131301490;
        public static int tv_play_duration = 2131301514;
        public static int tv_search_size = 2131301640;
        public static int tv_service_introduce = 2131301666;
        public static int tv_skip = 2131301686;
        public static int tv_status = 2131301702;
        public static int tv_sticky_time = 2131301706;
        public static int tv_tips = 2131301748;
        public static int tv_title = 2131301749;
        public static int tv_to_feedback = 2131301755;
        public static int tv_to_wiki_detail = 2131301759;
        public static int tv_total_duration_portrait = 2131301769;
        public static int twfl_frame_root = 2131301828;
        public static int v_ai_definition_pop = 2131302045;
        public static int v_ai_definition_progress = 2131302046;
        public static int v_dash = 2131302054;
        public static int v_point = 2131302081;
        public static int v_pull_refresh = 2131302084;
        public static int vb_icon = 2131302109;
        public static int view_card_img = 2131302157;
        public static int view_edit_mask = 2131302175;
        public static int view_navigationBar = 2131302215;
        public static int view_parent = 2131302225;
        public static int view_pay_interests = 2131302226;
        public static int view_status = 2131302253;
        public static int vp_event = 2131302299;

        /**
         * Private constructor; the id group, like the others, is never instantiated.
         */
        private id() {
        }
    }

    /**
     * Five style ids. TopRoundedCornerStyle stands apart, while the four Prinodex styles are
     * consecutive from 2131952801 to 2131952804 and come in FullScreen and Normal pairs, one pair
     * for the detail dialog and one for the list dialog.
     */
    public static final class style {
        /**
         * The only style outside the consecutive Prinodex block that follows.
         */
        public static int TopRoundedCornerStyle = 2131952446;
        /**
         * Selecting between FullScreen and Normal changes only which of two adjacent ids is
         * passed. Using a detail style where a list style is expected still compiles, because all
         * are plain ints.
         */
        public static int PrinodexDialogBirdDetailFullScreen = 2131952801;
        public static int PrinodexDialogBirdDetailNormal = 2131952802;
        public static int PrinodexDialogBirdListFullScreen = 2131952803;
        public static int PrinodexDialogBirdListNormal = 2131952804;

        private style() {
        }
    }

    /**
     * Drawable ids are identifiers only, not image data. Values increase in declaration order from
     * 2131231165 to 2131235510.
     */
    public static final class drawable {
        /**
         * First drawable id; those up to 2131235126 form the group without the prinodex prefix.
         */
        public static int bg_free_service_introduce_skip_bt = 2131231165;
        public static int free_service_introduce1 = 2131231788;
        public static int free_service_introduce2 = 2131231789;
        public static int free_service_introduce3 = 2131231790;
        public static int get_free_service_success = 2131231819;
        public static int ic_smart_guard_ai_search_logo = 2131232792;
        public static int ic_smart_guard_choose_all_normal = 2131232793;
        public static int ic_smart_guard_choose_all_selected = 2131232794;
        public static int ic_smart_guard_close_edit = 2131232795;
        public static int ic_smart_guard_delete_disable = 2131232796;
        public static int ic_smart_guard_delete_selected = 2131232797;
        public static int ic_smart_guard_search = 2131232799;
        public static int icon_smart_guard_calendar = 2131233527;
        public static int icon_smart_guard_menu_customer_service = 2131233528;
        public static int icon_smart_guard_menu_delete = 2131233529;
        public static int icon_smart_guard_menu_settiing = 2131233530;
        public static int oval_black_30_stroke_white_40 = 2131234161;
        public static int selector_smart_guard_choose_all = 2131234736;
        public static int selector_smart_guard_delete = 2131234737;
        public static int selector_smart_guard_title_edit_more = 2131234738;
        public static int shape_icon_smart_guard_calandar_point = 2131235018;
        public static int shape_search_hot_key_bg = 2131235102;
        public static int shape_smart_guard_bg_ai_search = 2131235114;
        public static int shape_smart_guard_time_list_item_check_bg = 2131235115;
        public static int shape_top_12_left_bottom_12_eb5a51 = 2131235126;
        /**
         * The prinodex-prefixed drawables begin here with a jump to 2131235431 and continue
         * increasing to the end of the group.
         */
        public static int prinodex_guard_event_scroll_guide = 2131235431;
        public static int prinodex_ic_bird_detail_back = 2131235433;
        public static int prinodex_ic_smart_guard_no_event = 2131235449;
        public static int prinodex_ic_smart_guard_open_cloud = 2131235450;
        public static int prinodex_ic_smart_guard_open_guard = 2131235451;
        public static int prinodex_selector_guard_layout_manager = 2131235510;

        private drawable() {
        }
    }

    /**
     * Each array is meant to be passed as a whole to an attribute lookup such as
     * obtainStyledAttributes, whose result is indexed by position in the array passed. The index
     * fields give those positions. For example, slot
     * PrinodexDialogBirdListAttr_dialogBirdList_tvBirdName_color = 6 of a result built from
     * PrinodexDialogBirdListAttr holds the value for 2130969053, which is
     * attr.dialogBirdList_tvBirdName_color.
     */
    public static final class styleable {
        /**
         * Detail indexes run 0 to 7 and address the eight-element PrinodexDialogBirdDetailAttr
         * array. Both indexes and ids are plain int, so swapping one for the other compiles but
         * reads the wrong slot or the wrong resource.
         */
        public static int PrinodexDialogBirdDetailAttr_dialogBirdDetail_flWifiBg_background = 0;
        public static int PrinodexDialogBirdDetailAttr_dialogBirdDetail_importantDetail_textColor = 1;
        public static int PrinodexDialogBirdDetailAttr_dialogBirdDetail_ivBack_src = 2;
        public static int PrinodexDialogBirdDetailAttr_dialogBirdDetail_iv_similarity = 3;
        public static int PrinodexDialogBirdDetailAttr_dialogBirdDetail_llTitle_height = 4;
        public static int PrinodexDialogBirdDetailAttr_dialogBirdDetail_tvBirdName_color = 5;
        public static int PrinodexDialogBirdDetailAttr_dialogBirdDetail_tvBirdSimilarity_color = 6;
        /**
         * This is the last detail slot. Element 7 of the detail array is 2130969046, which equals
         * attr.dialogBirdDetail_unImportantDetail_textColor.
         */
        public static int PrinodexDialogBirdDetailAttr_dialogBirdDetail_unImportantDetail_textColor = 7;
        /**
         * List indexes restart at 0 because they address PrinodexDialogBirdListAttr, not the detail
         * array. Valid values are 0 to 6 for its seven elements; 7 would throw
         * ArrayIndexOutOfBoundsException.
         */
        public static int PrinodexDialogBirdListAttr_dialogBirdList_Adapter_ivNext_src = 0;
        public static int PrinodexDialogBirdListAttr_dialogBirdList_Adapter_tvBirdName_color = 1;
        public static int PrinodexDialogBirdListAttr_dialogBirdList_Adapter_tvBirdSimilarity_color = 2;
        public static int PrinodexDialogBirdListAttr_dialogBirdList_clTitle_height = 3;
        public static int PrinodexDialogBirdListAttr_dialogBirdList_ivClose_src = 4;
        public static int PrinodexDialogBirdListAttr_dialogBirdList_iv_similarity = 5;
        public static int PrinodexDialogBirdListAttr_dialogBirdList_tvBirdName_color = 6;
        /**
         * Both arrays list attr values in the same order as their index fields. Inserting or
         * reordering an element means renumbering every later index field: inserting a new id at
         * position 2 would move ivBack_src from 2 to 3 and shift every slot after it by one.
         */
        public static int[] PrinodexDialogBirdDetailAttr = new int[]{2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046};
        /**
         * This array's length of 7 is what bounds the list index fields. Passing it while reading
         * with a detail index such as 7 would go out of range, and a detail index below 7 would
         * silently read a list attribute instead.
         */
        public static int[] PrinodexDialogBirdListAttr = new int[]{2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053};

        /**
         * Private constructor; the styleable group only exposes static fields and arrays.
         */
        private styleable() {
        }
    }
}
