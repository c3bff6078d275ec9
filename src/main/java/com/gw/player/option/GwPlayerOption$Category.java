package com.gw.player.option;

//所有option的键category名称
public enum GwPlayerOption$Category {
    /**
     * Each string is the key returned by getCategory(); editing it changes the key sent.
     */
    GW_OPTION_PLAYER_CATEGORY("GWOptionPlayerCategory"),
    GW_OPTION_FORMAT_CATEGORY("GWOptionFormatCategory"),
    GW_OPTION_CODEC_CATEGORY("GWOptionCodecCategory");

    final String category;

    private GwPlayerOption$Category(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }
}
