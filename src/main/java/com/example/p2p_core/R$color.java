/*
 * Holds one color id; the private constructor blocks instantiation.
 */
package com.example.p2p_core;

public final class R$color {
	public static int monitor_bg = 2131100874;

	private R$color() {
	}
}
