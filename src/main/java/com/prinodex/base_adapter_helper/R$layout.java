/*
 * Maps this package's single layout resource name to its integer resource identifier.
 */
package com.prinodex.base_adapter_helper;

public final class R$layout {

    public static int brvah_quick_view_load_more=2131493075;

    private R$layout() {
    }
}
