/*
 * Holds the keys and values for player options. Each Category and Option constant carries the
 * string that its getter returns. HWDecFlag and AVDebugFlag constants carry single-bit ints that
 * combine by bitwise OR into one option value. The enums stand on their own, and none of them
 * refers to another.
 */
package com.gw.player.option;

public class GwPlayerOption {

    //所有option的键category名称
    public enum Category {
        GW_OPTION_PLAYER_CATEGORY("GWOptionPlayerCategory"),
        GW_OPTION_FORMAT_CATEGORY("GWOptionFormatCategory"),
        GW_OPTION_CODEC_CATEGORY("GWOptionCodecCategory");

        /**
         * The string key each constant carries, returned unchanged by getCategory.
         */
        final String category;

        private Category(String category) {
            this.category = category;
        }

        public String getCategory() {
            return category;
        }
    }

    //所有option的键名称
    public enum Option {
        GW_PLAYER_AV_DEBUG_OPTION("GWPlayerAVDebugOption"),
        GW_PLAYER_HW_DEC_OPTION("GWPlayerHWCodecOption"),
        GW_PLAYER_LATENCY_OPTION("GWPlayerLatencyOption");

        /**
         * Same pattern as Category: getOption returns this string as it was given.
         */
        final String option;

        private Option(String option) {
            this.option = option;
        }

        public String getOption() {
            return option;
        }
    }

    public enum HWDecFlag {
        //优先使用硬件解码器解码
        GW_PLAYER_AUDIO_HWDEC_PRIORITY(0x00000001),
        /**
         * Each flag is its own bit, so asking for both priorities gives 0x1 | 0x2 = 0x3.
         */
        GW_PLAYER_VIDEO_HWDEC_PRIORITY(0x00000002);


        final int flag;

        private HWDecFlag(int flag) {
            this.flag = flag;
        }


        public int getFlag() {
            return flag;
        }
    }

    public enum AVDebugFlag {
        //debug打印日志开关，
        GW_PLAYER_DEBUG_OFF(0),//关闭debug，对应线程都不打印

        /**
         * 0x7FF is the OR of the eleven single-bit flags from 0x1 to 0x400, so ALL sets the bit of
         * every listed thread, while OFF (0) sets none.
         */
        GW_PLAYER_DEBUG_ALL(0x000007FF),
        GW_PLAYER_DEBUG_AV_DMX(0x00000001),    //解析线程debug日志开关(timestamp)

        GW_PLAYER_DEBUG_AU_DMX(0x00000002),    //音频数据解析线程debug日志开关
        GW_PLAYER_DEBUG_VI_DMX(0x00000004),    //视频数据解析线程debug日志开关

        GW_PLAYER_DEBUG_AU_DEC(0x00000008),    //音频数据解码线程debug日志开关
        GW_PLAYER_DEBUG_VI_DEC(0x00000010),    //视频数据解码线程debug日志开关

        GW_PLAYER_DEBUG_AU_REN(0x00000020),    //音频数据渲染线程debug日志开关
        GW_PLAYER_DEBUG_VI_REN(0x00000040),    //视频数据渲染线程debug日志开关

        GW_PLAYER_DEBUG_AU_ENC(0x00000080),    //音频数据编码（音频录像）线程debug日志开关
        GW_PLAYER_DEBUG_VI_ENC(0x00000100),    //视频数据编码（视频录像）线程debug日志开关

        GW_PLAYER_DEBUG_AU_REC(0x00000200),    //音频数据录制线程debug日志开关
        GW_PLAYER_DEBUG_VI_REC(0x00000400);    //视频数据录制线程debug日志开关


        final int flag;

        private AVDebugFlag(int flag) {
            this.flag = flag;
        }

        public int getFlag() {
            return flag;
        }
    }
}
