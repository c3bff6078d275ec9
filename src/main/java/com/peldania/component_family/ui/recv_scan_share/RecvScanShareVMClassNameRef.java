package com.peldania.component_family.ui.recv_scan_share;

/**
 * Fully qualified class name of the scan-share receiving view model.
 */
public abstract class RecvScanShareVMClassNameRef {
    /**
     * Holds the same name as RecvScanShareVMClassNames; keep both in step.
     */
    public static String className = "com.peldania.component_family.ui.recv_scan_share.RecvScanShareVM";
}
