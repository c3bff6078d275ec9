package com.landalia.lib_saas.constants;

/**
 * IOT_AP begins with APTAG_AP, so APTAG_AP prefix checks also match IoT hotspots.
 */
public interface ApTag {

    /**
     * AP热点APTAG
     */
    public static final String APTAG = "GW_IPC_";

    /**
     * AP热点APTAG 其他
     */
    public static final String APTAG_AP = "GW_AP_";

    /**
     * IOT AP APTAG
     */
    public static final String IOT_AP = "GW_AP_0";
}
