/*
 * Holds two view ids that share the statusbarutil_ prefix.
 */
package com.example.p2p_core;

public final class R$id {
	public static int statusbarutil_fake_status_bar_view = 2131300695;
	public static int statusbarutil_translucent_view = 2131300696;

	private R$id() {
	}
}
