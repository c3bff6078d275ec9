/*
 * Holds int identifiers for the Android resources of the account module, grouped into nested
 * classes by resource kind: one custom attribute, colors, drawables, view ids, layouts, and
 * styleable attribute arrays with their index constants. Each value is a resource identifier of
 * the kind that Android lookup APIs such as findViewById, setContentView and Resources methods
 * accept. It is not the resource itself. Every field is public static but not final, so none is a
 * compile-time constant. They cannot serve as switch case labels and are read at run time rather
 * than inlined into callers. The only link between groups is the styleable array that embeds the
 * attr value.
 */
package com.landalia.compo_impl_account;

/**
 * Final with a private constructor, so it acts only as a namespace and is never instantiated;
 * every nested class below repeats the same pattern.
 */
public final class R_2 {

    private R_2() {
    }

    /**
     * Custom attribute identifiers. msg_code_length is also read by styleable.VerifyCodeView, so
     * renaming or removing it breaks that array's initializer.
     */
    public static final class attr {

        private attr() {
        }

        /**
         * Since the field is not final, styleable.VerifyCodeView copies whatever int it holds when
         * that array is initialized. A later reassignment here does not reach the array.
         */
        public static int msg_code_length = 2130969777;
    }

    /**
     * Color resource identifiers, not ARGB values. Passing one straight to a method that expects a
     * color int gives a wrong color; resolve it through a Context or Resources first.
     */
    public static final class color {

        private color() {
        }

        /**
         * Entries in each group are listed alphabetically, and their values rise in that same
         * order; keeping that order when adding entries makes the file easy to scan.
         */
        public static int district_background_color = 2131100338;
        public static int district_title_color = 2131100339;
        public static int layout_common_title_new_color = 2131100430;
        public static int search_area_layout_bg = 2131101037;
        public static int text_common_notice_color = 2131101092;
        public static int text_common_title_color = 2131101093;
        public static int verify_repeat_send_btn_bg_enabled = 2131101124;
        public static int verify_repeat_send_btn_bg_unable = 2131101125;
    }

    /**
     * Drawable resource identifiers. They suit methods that take a resource id, such as
     * setImageResource or setBackgroundResource, or a Resources lookup, but they are not Drawable
     * objects.
     */
    public static final class drawable {

        private drawable() {
        }

        public static int district_back_btn_bg = 2131231622;
        public static int district_back_btn_bg_normal = 2131231623;
        public static int district_back_btn_bg_press = 2131231624;
        public static int icon_arrow_right = 2131232987;
        public static int icon_login_clear_edit = 2131233391;
        public static int icon_login_location = 2131233393;
        public static int icon_login_pwd_edit = 2131233395;
        public static int icon_login_show_edit = 2131233397;
        public static int icon_login_user_agreement = 2131233399;
        public static int icon_search_area_iv = 2131233498;
        public static int layout_item_line_bg = 2131233795;
        public static int layout_item_line_bg_normal = 2131233796;
        public static int layout_item_line_bg_press = 2131233797;
        public static int layout_search_area_bg = 2131233798;
        public static int login_account_input_layout_bg = 2131233947;
        public static int login_account_input_layout_bg_normal = 2131233948;
        public static int login_account_input_layout_bg_selected = 2131233949;
        public static int login_full_width_blue_btn_bg = 2131233951;
        public static int login_password_show_btn_bg = 2131233952;
        public static int register_account_protocol_bg = 2131234377;
        public static int select_login_edit_show = 2131234515;
        public static int shape_16_white = 2131234836;
        public static int shape_25_2976ff_gray = 2131234856;
        public static int shape_25_ffffff = 2131234857;
        public static int verify_repeat_send_btn_bg = 2131235371;
    }

    /**
     * View identifiers for findViewById. A lookup searches only the view hierarchy it is called
     * on. The same id can exist in several layouts, so an id picks a single view only within the
     * layout that was inflated.
     */
    public static final class id {

        private id() {
        }

        public static int account_name = 2131296340;
        public static int activity_main_register = 2131296383;
        public static int activity_main_retpwd = 2131296384;
        public static int activity_register_by_phone = 2131296385;
        public static int activity_wxbind = 2131296387;
        public static int ads_cb = 2131296403;
        public static int ai_login = 2131296415;
        public static int app_cb = 2131296476;
        public static int back_btn = 2131296525;
        public static int back_iv = 2131296527;
        public static int backtime = 2131296531;
        public static int bt_bind = 2131296607;
        public static int bt_save = 2131296624;
        public static int bt_send_vercode = 2131296626;
        public static int btn_account_next = 2131296645;
        public static int btn_bind = 2131296648;
        public static int btn_bind_next = 2131296650;
        /**
         * The values in this group are not evenly spaced. Always refer to a view through its
         * field, never through arithmetic on neighbouring values.
         */
        public static int btn_clear_bundemail = 2131296657;
        public static int btn_confirm = 2131296663;
        public static int btn_finish = 2131296672;
        public static int btn_get_back = 2131296674;
        public static int btn_login = 2131296678;
        public static int btn_logout = 2131296679;
        public static int btn_next = 2131296681;
        public static int btn_one_key = 2131296683;
        public static int btn_other_login = 2131296687;
        public static int btn_register = 2131296711;
        public static int btn_repeat_send = 2131296712;
        public static int btn_skip = 2131296721;
        public static int btn_sure = 2131296729;
        public static int button_container = 2131296749;
        public static int cancel_tv = 2131296789;
        public static int cb_agree = 2131296812;
        public static int cb_confirm_eye = 2131296821;
        public static int cb_eye = 2131296823;
        /**
         * cb_eye, cb_eye1 and cb_eye2 are three separate identifiers with different values. A
         * layout that declares one of them cannot be reached through the others.
         */
        public static int cb_eye1 = 2131296824;
        public static int cb_eye2 = 2131296825;
        public static int change_3c = 2131296857;
        public static int change_email = 2131296869;
        public static int change_phone = 2131296872;
        public static int choose_district = 2131296898;
        public static int cl_district_item = 2131296944;
        public static int cnl_country_name = 2131297193;
        public static int content = 2131297242;
        public static int continueTv = 2131297257;
        public static int count = 2131297269;
        public static int country = 2131297271;
        public static int county_count = 2131297275;
        public static int ct_pwd_confirm = 2131297289;
        public static int ctv_title = 2131297292;
        public static int device_cb = 2131297379;
        public static int district_code_list_view = 2131297447;
        public static int email = 2131297519;
        public static int email_text = 2131297523;
        public static int email_tip_tv = 2131297525;
        public static int email_vercode_rl = 2131297526;
        public static int et_account = 2131297539;
        public static int et_account_input = 2131297540;
        public static int et_account_number = 2131297541;
        public static int et_again_pwd = 2131297543;
        public static int et_bind_number = 2131297548;
        public static int et_check_code = 2131297549;
        public static int et_conmsg = 2131297550;
        public static int et_conpwd = 2131297551;
        public static int et_email = 2131297554;
        public static int et_password_input = 2131297571;
        public static int et_phone = 2131297572;
        public static int et_pwd = 2131297575;
        public static int et_pwd_confirm = 2131297576;
        public static int et_pwd_verify = 2131297577;
        public static int et_search_area = 2131297581;
        public static int et_vercode = 2131297591;
        /**
         * fragContainer and frag_bind_account_container are different identifiers. A fragment
         * transaction aimed at one finds no container if the inflated layout declares only the
         * other.
         */
        public static int fragContainer = 2131297754;
        public static int frag_bind_account_container = 2131297755;
        public static int get_vercode = 2131297798;
        public static int getted_btn = 2131297799;
        public static int ib_search_clear = 2131297880;
        public static int il_search_area = 2131298294;
        public static int img_protocol = 2131298349;
        public static int input_pwd = 2131298378;
        public static int iv_account = 2131298444;
        public static int iv_account_clear = 2131298446;
        public static int iv_add_course = 2131298452;
        public static int iv_again_pwd = 2131298458;
        public static int iv_agree = 2131298459;
        public static int iv_arrow = 2131298477;
        public static int iv_back = 2131298480;
        public static int iv_chang_pwd = 2131298508;
        public static int iv_clear = 2131298520;
        public static int iv_confirm_clear = 2131298545;
        public static int iv_copy_user_id = 2131298551;
        public static int iv_country = 2131298552;
        public static int iv_dialog_image = 2131298576;
        public static int iv_email = 2131298592;
        public static int iv_email_not_set = 2131298593;
        public static int iv_facebook = 2131298610;
        public static int iv_headimg = 2131298649;
        public static int iv_line = 2131298684;
        public static int iv_logo = 2131298692;
        public static int iv_modify_nickname = 2131298710;
        public static int iv_new_pwd = 2131298718;
        public static int iv_password_clear = 2131298745;
        public static int iv_phone = 2131298749;
        public static int iv_phone_not_set = 2131298750;
        public static int iv_pwd = 2131298800;
        public static int iv_pwd_2 = 2131298801;
        public static int iv_radio = 2131298809;
        public static int iv_red_point = 2131298819;
        public static int iv_refresh = 2131298822;
        public static int iv_register = 2131298824;
        public static int iv_search = 2131298845;
        public static int iv_thirdparty = 2131298895;
        public static int iv_vercode = 2131298916;
        public static int iv_verification_code = 2131298917;
        public static int iv_wechat = 2131298932;
        public static int layout_account = 2131299005;
        public static int layout_title = 2131299088;
        public static int layout_username = 2131299093;
        public static int ll_account = 2131299157;
        public static int ll_country_code = 2131299210;
        public static int ll_country_name = 2131299211;
        public static int ll_countrycode = 2131299212;
        public static int ll_p = 2131299339;
        public static int ll_password = 2131299343;
        public static int ll_protocol = 2131299359;
        public static int ll_sended = 2131299392;
        public static int ll_thirdlogin = 2131299421;
        public static int ll_v_level = 2131299439;
        public static int ll_vercode = 2131299443;
        public static int login_title_line_view = 2131299485;
        public static int login_title_line_view3 = 2131299486;
        public static int login_tv = 2131299487;
        public static int modify_login_pwd = 2131299572;
        public static int name = 2131299633;
        public static int new_pwd = 2131299662;
        public static int next = 2131299663;
        public static int next_btn = 2131299664;
        public static int old_pwd = 2131299705;
        public static int other_et = 2131299726;
        public static int page_name_tv = 2131299738;
        public static int page_tips = 2131299741;
        public static int pc_iv = 2131299763;
        public static int phone = 2131299778;
        public static int phone_text = 2131299781;
        public static int pi_login = 2131299782;
        public static int plotform_cb = 2131299822;
        public static int protocol_ll = 2131299936;
        /**
         * r_account, r_pwd and r_user are ordinary view identifiers in this group; they have no
         * link to the R_2 class name itself.
         */
        public static int r_account = 2131300018;
        public static int r_pwd = 2131300034;
        public static int r_user = 2131300037;
        public static int re_new_pwd = 2131300081;
        public static int recyclerView = 2131300098;
        public static int relativeLayout = 2131300110;
        public static int resend = 2131300113;
        public static int rl_conpwd = 2131300167;
        public static int rl_email_send = 2131300186;
        public static int rl_pwd = 2131300254;
        public static int rl_title = 2131300287;
        public static int rv_areas = 2131300341;
        public static int scrollView = 2131300451;
        public static int set_pwd_tips = 2131300558;
        public static int sort_bar = 2131300646;
        public static int status_tv = 2131300694;
        public static int text = 2131300898;
        public static int textView = 2131300908;
        public static int textView3 = 2131300910;
        public static int title = 2131300957;
        public static int title_tv = 2131300979;
        public static int tv_account_notice = 2131301036;
        public static int tv_account_title = 2131301039;
        public static int tv_agree = 2131301048;
        public static int tv_bind_area = 2131301096;
        public static int tv_bind_notice = 2131301097;
        public static int tv_bind_skip = 2131301098;
        public static int tv_bind_title = 2131301099;
        public static int tv_country = 2131301181;
        public static int tv_country_code = 2131301182;
        public static int tv_country_name = 2131301183;
        /**
         * tv_country_code and tv_countrycode differ only by an underscore but hold different
         * values. Using the wrong one makes findViewById return null when the layout declares only
         * the other.
         */
        public static int tv_countrycode = 2131301184;
        public static int tv_default_area = 2131301196;
        public static int tv_default_code = 2131301197;
        public static int tv_dialog_agreement = 2131301225;
        public static int tv_district_area = 2131301227;
        public static int tv_district_code = 2131301228;
        public static int tv_district_tip = 2131301229;
        public static int tv_forget_pwd = 2131301297;
        /**
         * tv_forget_pwd and tv_forgetpwd are likewise two distinct identifiers, so each must match
         * the id written in the layout that uses it.
         */
        public static int tv_forgetpwd = 2131301298;
        public static int tv_go_email = 2131301320;
        public static int tv_input_reminder = 2131301365;
        public static int tv_mail = 2131301413;
        public static int tv_newuser = 2131301454;
        public static int tv_no = 2131301457;
        public static int tv_not_agree = 2131301470;
        public static int tv_notice = 2131301475;
        public static int tv_phone = 2131301506;
        public static int tv_protocol = 2131301540;
        public static int tv_pwd_invalid = 2131301546;
        public static int tv_pwd_level = 2131301547;
        public static int tv_register = 2131301581;
        public static int tv_register_area = 2131301582;
        public static int tv_register_notice = 2131301583;
        public static int tv_register_title = 2131301584;
        public static int tv_set_pwd_skip = 2131301670;
        public static int tv_set_pwd_title = 2131301671;
        public static int tv_setting = 2131301672;
        public static int tv_title = 2131301749;
        public static int tv_verify_notice = 2131301795;
        public static int tv_verify_skip = 2131301796;
        public static int tv_verify_title = 2131301797;
        public static int tv_yes = 2131301823;
        public static int tx_account = 2131301842;
        public static int tx_account_number = 2131301843;
        public static int tx_agree = 2131301846;
        public static int tx_char_num = 2131301857;
        public static int tx_check = 2131301858;
        /**
         * tx_countrycode is yet another distinct identifier beside tv_countrycode and
         * tv_country_code; none of the three can stand in for the others.
         */
        public static int tx_countrycode = 2131301867;
        public static int tx_create_account = 2131301869;
        public static int tx_current_country = 2131301870;
        public static int tx_district = 2131301878;
        public static int tx_first_login = 2131301889;
        public static int tx_follow_support = 2131301894;
        public static int tx_know = 2131301905;
        public static int tx_name = 2131301924;
        public static int tx_relate_account = 2131301946;
        public static int tx_send_vercode = 2131301962;
        public static int tx_title = 2131301982;
        public static int tx_user_email = 2131301993;
        public static int tx_user_phone = 2131301994;
        public static int unregisted_iv = 2131302025;
        public static int unregisted_rl = 2131302026;
        public static int v_high = 2131302063;
        public static int v_low = 2131302070;
        public static int v_middle = 2131302071;
        public static int ver_line = 2131302110;
        public static int verify_code = 2131302111;
        public static int vi_password_show = 2131302117;
        public static int view_line = 2131302199;
        public static int view_line_confirm = 2131302202;
        public static int view_line_pwd = 2131302204;
        public static int view_vercode_divider = 2131302274;
        public static int wrongClickTv = 2131302343;
    }

    /**
     * Layout identifiers for setContentView or LayoutInflater.inflate. Inflating one builds views
     * carrying identifiers from the id group, but which identifiers a layout contains is set in
     * its XML, not here.
     */
    public static final class layout {

        private layout() {
        }

        public static int activity_account_code_verify_layout = 2131492918;
        public static int activity_account_info = 2131492919;
        public static int activity_account_manager_layout = 2131492920;
        public static int activity_account_register_and_bind_layout = 2131492921;
        public static int activity_check_identify = 2131492944;
        public static int activity_district_area_layout = 2131492964;
        public static int activity_district_code_list = 2131492965;
        public static int activity_login = 2131492982;
        public static int activity_modify_account_email = 2131492986;
        public static int activity_modify_account_password = 2131492987;
        public static int activity_modify_account_phone = 2131492988;
        /**
         * activity_modify_account_phone and activity_modify_account_phone2 are separate layouts
         * with different identifiers. Inflating one never yields the views of the other.
         */
        public static int activity_modify_account_phone2 = 2131492989;
        public static int activity_modify_bind_account = 2131492991;
        public static int activity_one_key_bind = 2131493003;
        public static int activity_one_key_login = 2131493004;
        public static int activity_one_key_login_set_pwd = 2131493005;
        public static int activity_pc_login_confirm = 2131493006;
        public static int activity_register_district_layout = 2131493024;
        public static int activity_register_or_thirdlogin_bind_phone_email = 2131493025;
        public static int activity_register_set_pwd_layout = 2131493026;
        public static int activity_reset_pwd = 2131493027;
        public static int activity_reset_pwd_by_email = 2131493028;
        public static int activity_reset_pwd_by_phone = 2131493029;
        public static int activity_thirdlogin_bind_account = 2131493043;
        public static int activity_unregister_account = 2131493045;
        public static int activity_unregister_account_success = 2131493046;
        public static int dialog_confirm_unregister_account = 2131493196;
        public static int dialog_district_code = 2131493210;
        public static int dialog_private_policy = 2131493259;
        public static int dialog_search_list_prompt = 2131493275;
        public static int dialog_support_country = 2131493289;
        public static int dialog_user_agreement = 2131493302;
        public static int fragment_register_or_thirdlogin_bind_email = 2131493430;
        public static int fragment_register_or_thirdlogin_bind_phone = 2131493431;
        public static int fragment_thirdlogin_bind_account = 2131493445;
        public static int fragment_thirdlogin_bind_or_creat_account = 2131493446;
        public static int item_district_area_list_layout = 2131493564;
        public static int layout_account_input = 2131493664;
        public static int layout_country_name = 2131493681;
        public static int layout_password_input = 2131493751;
        public static int layout_search_area_input = 2131493777;
        public static int list_district_code = 2131493810;
        public static int list_district_code_list_item = 2131493811;
        public static int list_support_country = 2131493823;
        public static int reset_pwd_by_email_header = 2131493998;
        public static int title_search_list = 2131494053;
        /**
         * window_last_login is the last entry in this group, and its value is still the largest,
         * which keeps the ascending order seen throughout.
         */
        public static int window_last_login = 2131494107;
    }

    /**
     * Each array lists attribute identifiers, and each index constant gives an attribute's
     * position in its array. obtainStyledAttributes(attrs, array) returns a TypedArray in the same
     * order, so the index constant picks out the value. For example, reading position
     * GwCommonInputView_android_hint, which is 0, returns the hint. Adding an attribute to an
     * array needs a matching index constant equal to its new position.
     */
    public static final class styleable {

        private styleable() {
        }

        /**
         * Zero because hint is the first and only element of GwCommonInputView.
         */
        public static int GwCommonInputView_android_hint = 0;
        /**
         * Holds the platform attribute android.R.attr.hint rather than an attribute defined in
         * this module, so the view reads the standard hint attribute.
         */
        public static int[] GwCommonInputView = {android.R.attr.hint};
        /**
         * Zero because VerifyCodeView has one element. Reading this index from the TypedArray
         * returns the msg_code_length value from the view's XML, or the default passed to the
         * getter when it is absent.
         */
        public static int VerifyCodeView_msg_code_length = 0;
        /**
         * Built from attr.msg_code_length during class initialization, which first initializes
         * attr. The array therefore holds that field's value at that moment, in position 0,
         * matching VerifyCodeView_msg_code_length.
         */
        public static int[] VerifyCodeView = {R_2.attr.msg_code_length};
    }
}
