/*
 * Maps this package's dimension resource names to integer resource identifiers, read as static
 * fields.
 */
package com.prinodex.base_adapter_helper;

public final class R$dimen {

    public static int def_height=2131165400;

    public static int dp_10=2131165505;

    public static int dp_4=2131165812;

    public static int dp_40=2131165813;

    public static int sp_14=2131166644;

    private R$dimen() {
    }
}
