/*
 * Maps each AudioNSMode level to an int: CLOSED is -1, then LOW, MEDIUM and HIGH run 0 to 2.
 */
package com.gw.player.constants

enum class AudioNSMode(val value: Int) {
    CLOSED(-1),
    LOW(0),
    MEDIUM(1),
    HIGH(2);
}
