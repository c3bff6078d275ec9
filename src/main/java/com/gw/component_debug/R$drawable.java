/*
 * Holds the single drawable id of the debug module.
 */
package com.gw.component_debug;

public final class R$drawable {
	public static int debug_edit_input_bg=2131231542;

	private R$drawable() {
	}
}
