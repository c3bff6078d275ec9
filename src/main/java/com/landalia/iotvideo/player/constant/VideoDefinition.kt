/*
 * Video quality levels with explicit codes, where AUTO is 7 rather than 4. transform matches the
 * code, for example 3 gives HD, and any unmatched value such as 5 falls back to SD.
 */
package com.landalia.iotvideo.player.constant

enum class VideoDefinition(val definition: Int) {

    /**
     *流畅
     */
    LD(1),

    /**
     * 标清
     */
    SD(2),

    /**
     * 高清
     */
    HD(3),

    /**
     * 自动
     */
    AUTO(7);

    companion object {
        fun transform(value: Int): VideoDefinition {
            values().forEach {
                if (it.definition == value) {
                    return it
                }
            }
            return SD
        }
    }

}
