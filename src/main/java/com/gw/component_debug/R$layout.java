/*
 * Holds the ids of the debug module's twelve layouts; each field name matches a tag key in that
 * module's data binder mapper.
 */
package com.gw.component_debug;

public final class R$layout {
	public static int debug_activity_debug_mode=2131493115;
	public static int debug_activity_dev_detail=2131493116;
	public static int debug_activity_develop_options=2131493117;
	public static int debug_developer_tools=2131493118;
	public static int debug_dialog_log_level_type=2131493119;
	public static int debug_fragment_debug_setting=2131493120;
	public static int debug_fragment_debug_tools=2131493121;
	public static int debug_fragment_developer_home=2131493122;
	public static int debug_fragment_server_config=2131493123;
	public static int debug_item_dev_detail=2131493124;
	public static int debug_permission_tools=2131493125;
	/**
	 * These fields are not final, which is why the mapper switches on its own constants rather
	 * than on these values.
	 */
	public static int debug_web_tools=2131493126;

	private R$layout() {
	}
}
