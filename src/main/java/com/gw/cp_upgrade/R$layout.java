/*
 * Holds the integer resource ids of this module's three layouts as static fields.
 */
package com.gw.cp_upgrade;

public final class R$layout {
	public static int upgrade_activity_dev_update = 2131494056;
	public static int upgrade_item_dev_update = 2131494057;
	public static int upgrade_view_version_status = 2131494058;

	private R$layout() {}
}
