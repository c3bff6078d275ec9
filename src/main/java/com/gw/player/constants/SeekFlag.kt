/*
 * Seek flags hold the powers of two 1, 4 and 8, but transform matches only one exact value, so an
 * input like 12 falls back to BACKWARD.
 */
package com.gw.player.constants

enum class SeekFlag(val value: Int) {
    BACKWARD(1),  
    ANY_FRAME(4),  
    KEY_FRAME(8);

    companion object {
        fun transform(stateValue: Int): SeekFlag {
            for (flag in SeekFlag.values()) {
                if (stateValue == flag.value) {
                    return flag
                }
            }
            return BACKWARD
        }
    }
}
