/*
 * Holds eight style ids for the debug module, five prefixed debug_ and three prefixed developer_.
 */
package com.gw.component_debug;

public final class R$style {
	public static int debug_container_style=2131952879;
	public static int debug_developer_title_style=2131952880;
	public static int debug_edit_style=2131952881;
	public static int debug_title_style=2131952882;
	public static int debug_view_line=2131952883;
	public static int developer_content_style=2131952884;
	public static int developer_style=2131952885;
	public static int developer_title_style=2131952886;

	private R$style() {
	}
}
