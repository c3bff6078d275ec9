/*
 * Maps this package's ID resource names to integer resource identifiers, kept as static fields
 * that are read directly by name.
 */
package com.prinodex.base_adapter_helper;

public final class R$id {

    public static int BaseQuickAdapter_databinding_support=2131296259;

    public static int BaseQuickAdapter_dragging_support=2131296260;

    public static int BaseQuickAdapter_swiping_support=2131296261;

    public static int BaseQuickAdapter_viewholder_support=2131296262;

    public static int load_more_load_end_view=2131299469;

    public static int load_more_load_fail_view=2131299470;

    public static int load_more_loading_view=2131299471;

    public static int loading_progress=2131299476;

    public static int loading_text=2131299477;

    public static int tv_prompt=2131301539;

    /**
     * The private constructor means the class is only used through its static fields.
     */
    private R$id() {
    }
}
