package com.gw.player.option;

//所有option的键名称
public enum GwPlayerOption$Option {
    /**
     * Each string is the key returned by getOption(); editing it changes the key sent.
     */
    GW_PLAYER_AV_DEBUG_OPTION("GWPlayerAVDebugOption"),
    GW_PLAYER_HW_DEC_OPTION("GWPlayerHWCodecOption"),
    GW_PLAYER_LATENCY_OPTION("GWPlayerLatencyOption");

    final String option;

    private GwPlayerOption$Option(String option) {
        this.option = option;
    }

    public String getOption() {
        return option;
    }
}
