/*
 * Holds three raw resource ids, consecutive in value, as mutable static ints; the private
 * constructor blocks instances.
 */
package com.peldania.component_family;

public final class R$raw {
    public static int family_dev_turnoff = 2131820552;

    public static int family_dev_turnon = 2131820553;

    public static int family_loading = 2131820554;

    private R$raw() {}
}
