package com.gw.player.option;

/**
 * Bit flags; OR them to ask for both, 0x01 | 0x02 = 0x03.
 */
public enum GwPlayerOption$HWDecFlag {
    //优先使用硬件解码器解码
    GW_PLAYER_AUDIO_HWDEC_PRIORITY(0x00000001),
    GW_PLAYER_VIDEO_HWDEC_PRIORITY(0x00000002);


    final int flag;

    private GwPlayerOption$HWDecFlag(int flag) {
        this.flag = flag;
    }


    public int getFlag() {
        return flag;
    }
}
