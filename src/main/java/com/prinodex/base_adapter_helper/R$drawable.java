/*
 * Maps this package's drawable resource names to integer resource identifiers.
 */
package com.prinodex.base_adapter_helper;

public final class R$drawable {

    public static int brvah_sample_footer_loading=2131231309;

    public static int brvah_sample_footer_loading_progress=2131231310;

    private R$drawable() {
    }
}
