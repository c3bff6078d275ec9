/*
 * Declares the debug module's id resources as static int fields, one per name. Values rise in the
 * same order as the names.
 */
package com.gw.component_debug;

public final class R$id {
	/**
	 * Each action_ name joins two fragment ids declared in this class, e.g. developerFragment to
	 * developerDetailFragment, and developerDetailFragment to developerWebConfigFragment.
	 */
	public static int action_developerDetailFragment_to_developerWebConfigFragment=2131296363;
	public static int action_developerFragment_to_autoUpdateFragment=2131296364;
	public static int action_developerFragment_to_developerDetailFragment=2131296365;
	public static int app_title=2131296477;
	public static int atv_anonymous_info=2131296488;
	public static int atv_goto_developer_page=2131296492;
	public static int autoUpdateFragment=2131296507;
	public static int bt_apply=2131296606;
	public static int bt_release_server=2131296623;
	public static int bt_tmp_save=2131296632;
	public static int bt_use_default_test_server=2131296636;
	/**
	 * The four button_ ids cover debug, error, info and warning; the rb_ group below adds fatal
	 * and verbose.
	 */
	public static int button_debug=2131296750;
	public static int button_error=2131296751;
	public static int button_info=2131296752;
	public static int button_warning=2131296755;
	public static int crash_list_tv=2131297278;
	public static int developerDetailFragment=2131297371;
	public static int developerFragment=2131297372;
	public static int developerWebConfigFragment=2131297373;
	/**
	 * Has the same name as R$navigation.developer_nav but a different value, so the two are not
	 * interchangeable.
	 */
	public static int developer_nav=2131297374;
	public static int developer_permission=2131297375;
	public static int developer_record=2131297376;
	public static int developer_webview=2131297377;
	/**
	 * The four et_ ids carry h5, index host, p2p host and value-added host names.
	 */
	public static int et_h5=2131297557;
	public static int et_index_host=2131297558;
	public static int et_p2p_host=2131297569;
	public static int et_value_added_host=2131297590;
	public static int fcv_debug_tools=2131297625;
	public static int fcv_server_config=2131297627;
	public static int fragment=2131297757;
	public static int group_log_level=2131297821;
	public static int layout_status_bar=2131299087;
	public static int ll_log_level=2131299295;
	public static int ll_logs_number=2131299297;
	public static int log_list_tv=2131299482;
	/**
	 * The six rb_ ids share log-level names with rg_log_level, group_log_level, ll_log_level and
	 * tv_log_level.
	 */
	public static int rb_debug=2131300051;
	public static int rb_error=2131300052;
	public static int rb_fatal=2131300053;
	public static int rb_info=2131300054;
	public static int rb_verbose=2131300066;
	public static int rb_warn=2131300072;
	public static int recycleView=2131300093;
	public static int rg_log_level=2131300121;
	public static int sc_permission_debug=2131300429;
	public static int sc_share_debug=2131300430;
	public static int sc_web_debug=2131300431;
	/**
	 * Six sv_ ids follow, three of which end in _test_server.
	 */
	public static int sv_ad_sdk_test_server=2131300716;
	public static int sv_helper_center_test_server=2131300725;
	public static int sv_msg_notice_test_server=2131300738;
	public static int sv_ql_player=2131300745;
	public static int sv_sa_log=2131300750;
	public static int sv_shake_to_get_log=2131300753;
	public static int title_one_text=2131300971;
	public static int title_three_text=2131300977;
	public static int title_two_text=2131300980;
	public static int tv_anonymous_create=2131301071;
	public static int tv_call_activity=2131301121;
	public static int tv_file_name=2131301275;
	public static int tv_h5_test=2131301327;
	public static int tv_log_level=2131301408;
	public static int tv_logs_number=2131301409;
	public static int tv_terminal_copy=2131301733;
	public static int tv_terminal_id=2131301734;
	public static int v_navigator=2131302075;

	private R$id() {
	}
}
