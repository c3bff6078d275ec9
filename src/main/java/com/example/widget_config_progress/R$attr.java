/*
 * Holds the eight attribute ids of the config progress widget; R$styleable.configprogress lists
 * these same values in the same order.
 */
package com.example.widget_config_progress;

public final class R$attr {
	public static int configprogress_circle_R=2130968942;
	public static int configprogress_circle_color=2130968943;
	public static int configprogress_circle_speed=2130968944;
	public static int configprogress_ring_color=2130968945;
	public static int configprogress_ring_w=2130968946;
	public static int configprogress_text_color=2130968947;
	public static int configprogress_text_size=2130968948;
	public static int configprogress_type=2130968949;

	private R$attr() {
	}
}
