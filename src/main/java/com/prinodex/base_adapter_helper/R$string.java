/*
 * Maps this package's string resource names to integer resource identifiers; the class cannot be
 * instantiated.
 */
package com.prinodex.base_adapter_helper;

public final class R$string {

    public static int brvah_app_name=2131887902;

    public static int brvah_load_end=2131887904;

    public static int brvah_load_failed=2131887905;

    public static int brvah_loading=2131887906;

    private R$string() {
    }
}
