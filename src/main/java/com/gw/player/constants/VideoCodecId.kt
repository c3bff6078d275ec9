/*
 * Video codec ids are the declaration positions, so transform(1) gives H264 and transform(5) gives
 * H265, while unmatched input, including negatives, gives NONE.
 */
package com.gw.player.constants

enum class VideoCodecId {
    NONE,  
    H264,  
    MPEG4, 
    JPEG,  
    MJPEG, 
    H265;


    companion object {

        fun transform(value: Int): VideoCodecId {
            for (id in VideoCodecId.values()) {
                //id.ordinal 枚举的唯一标识符，顺序从0开始，以下逻辑要求枚举顺序固定
                if (value == id.ordinal) {
                    return id
                }
            }
            return NONE
        }
    }
}
