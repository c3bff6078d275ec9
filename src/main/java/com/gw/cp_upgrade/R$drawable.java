/*
 * Holds integer resource ids for this module's drawables, one static field per drawable name; the
 * private constructor prevents instances, so the fields are only read statically.
 */
package com.gw.cp_upgrade;

public final class R$drawable {
	public static int icon_arrow_down_black = 2131232986;
	public static int icon_arrow_up_black = 2131232992;
	public static int icon_dev_update_empty = 2131233184;
	public static int progress_indeterminate_horizontal = 2131234260;
	public static int upgrade_shape_bg_device_list_item = 2131235341;
	public static int upgrade_shape_btn_installing = 2131235342;
	public static int upgrade_shape_btn_upgrade = 2131235343;
	public static int upgrade_shape_pb_upgrade = 2131235344;
	public static int upgrade_shape_upgrade_notice = 2131235345;
	public static int upgrade_show_desc_bg = 2131235346;

	private R$drawable() {}
}
