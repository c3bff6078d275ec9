package com.peldania.component_family.ui.recv_scan_share;

/**
 * Fully qualified class name of the scan-share receiving view model.
 */
public abstract class RecvScanShareVMClassNames {
    /**
     * A plain string, so renaming or moving RecvScanShareVM means updating it.
     */
    public static String className = "com.peldania.component_family.ui.recv_scan_share.RecvScanShareVM";
}
