/*
 * Holds the integer resource id of one progress style as a static field.
 */
package com.gw.cp_upgrade;

public final class R$style {
	public static int upgrade_upgrade_progress = 2131953024;

	private R$style() {}
}
