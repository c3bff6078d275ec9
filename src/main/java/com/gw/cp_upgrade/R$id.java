/*
 * Holds integer view ids as static, non-final fields, one per view name that this module's layouts
 * and code refer to. The names cover the device list screen, its list items and the upgrade status
 * view, such as rv_devs, tv_dev_version and pb_upgrade. The private constructor prevents
 * instances, so the class is only used through its static fields.
 */
package com.gw.cp_upgrade;

public final class R$id {
	public static int btn_check_update = 2131296655;
	public static int btn_devs_update = 2131296669;
	public static int btn_installing = 2131296676;
	public static int btn_upgrade = 2131296737;
	public static int btn_upgrade_fail = 2131296738;
	public static int cl_dev_info = 2131296939;
	public static int cl_progress = 2131297029;
	public static int img_icon = 2131298333;
	public static int layout_title = 2131299088;
	public static int ll_dev_list = 2131299222;
	public static int ll_empty = 2131299240;
	public static int ll_upgrade_notice = 2131299436;
	public static int ll_version_desc = 2131299444;
	public static int pb_upgrade = 2131299761;
	public static int rv_devs = 2131300362;
	public static int tb_show_desc = 2131300889;
	public static int tv_desc_content = 2131301201;
	public static int tv_desc_title = 2131301202;
	public static int tv_dev_name = 2131301206;
	public static int tv_dev_version = 2131301211;
	public static int tv_progress = 2131301538;
	public static int view_line = 2131302199;
	public static int view_status = 2131302253;

	private R$id() {}
}
