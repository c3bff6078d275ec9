/*
 * Feature switch for scan-share receiving; isEnabled always returns true.
 */
package com.peldania.component_family.ui.recv_scan_share;

public abstract class RecvScanShareFlags {
    public static boolean isEnabled() {
        return true;
    }
}
