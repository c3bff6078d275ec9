/*
 * Declares the debug module's string resource ids as static int fields, one per name, with values
 * rising in name order.
 */
package com.gw.component_debug;

public final class R$string {
	public static int anonymous_info=2131887810;
	public static int anonymous_info_create=2131887811;
	/**
	 * change_formal_env and confirm_change_formal_env form a pair, as do h5_address_test and
	 * h5_start_test further down.
	 */
	public static int change_formal_env=2131887989;
	public static int confirm_change_formal_env=2131888176;
	public static int crash_lists=2131888238;
	/**
	 * The eleven debug_ ids, from debug_call_start to debug_user_setting_server, sit together in
	 * both name and value order.
	 */
	public static int debug_call_start=2131888270;
	public static int debug_copy=2131888271;
	public static int debug_default_address=2131888272;
	public static int debug_dev_call_test=2131888273;
	public static int debug_mode=2131888274;
	public static int debug_save_address=2131888276;
	public static int debug_server_title=2131888277;
	public static int debug_test_ad_sdk_server=2131888278;
	public static int debug_test_help_center_server=2131888279;
	public static int debug_test_msg_server=2131888280;
	public static int debug_user_setting_server=2131888281;
	public static int dev_utils=2131888338;
	public static int develop_options=2131888339;
	public static int h5_address_test=2131888791;
	public static int h5_start_test=2131888792;
	public static int input_unlawful=2131888929;
	public static int log_lists=2131889059;
	/**
	 * These three modify_ ids cover http, p2p and value-added test server addresses.
	 */
	public static int modify_http_test_server_address=2131889251;
	public static int modify_p2p_test_server_address=2131889256;
	public static int modify_value_added_test_server_address=2131889260;
	public static int not_empty=2131889467;
	public static int permission_new=2131889629;
	public static int permission_new_content=2131889630;
	public static int set_log_level=2131890176;
	public static int set_scuess_debug=2131890180;
	public static int shakeshake=2131890202;
	public static int test_h5_url=2131890715;
	public static int tools=2131890779;
	public static int webview_debug=2131890991;
	public static int webview_setting=2131890992;

	private R$string() {
	}
}
