/*
 * Groups the config progress attribute ids into one array, with an index field naming each slot.
 */
package com.example.widget_config_progress;

public final class R$styleable {
	/**
	 * Each index points at the slot holding the same-named R$attr value, so index 0 holds
	 * configprogress_circle_R's id; reordering the array shifts every later index.
	 */
	public static int configprogress_configprogress_circle_R=0;
	public static int configprogress_configprogress_circle_color=1;
	public static int configprogress_configprogress_circle_speed=2;
	public static int configprogress_configprogress_ring_color=3;
	public static int configprogress_configprogress_ring_w=4;
	public static int configprogress_configprogress_text_color=5;
	public static int configprogress_configprogress_text_size=6;
	public static int configprogress_configprogress_type=7;
	public static int[] configprogress = { 2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949 };

	private R$styleable() {
	}
}
