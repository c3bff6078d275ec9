/*
 * Holds the debug module's one navigation resource id.
 */
package com.gw.component_debug;

public final class R$navigation {
	public static int developer_nav=2131689472;

	private R$navigation() {
	}
}
