/*
 * Holds the fragment protocol limits: at most 16 frames per message, message IDs from 1 to 15, and
 * up to 240 payload bytes per frame.
 */
package com.prinodex.kmpbase.gwble.internal.transport.fragment

object FragmentConstants {
    const val MAX_FRAMES = 16
    const val MSG_ID_MIN = 1
    const val MSG_ID_MAX = 15
    const val MAX_PAYLOAD_SIZE = 240

    /** Max single-segment payload = MAX_FRAMES(16) * MAX_PAYLOAD_SIZE(240) = 3840 bytes (3.75 KB). */
    const val MAX_TOTAL_DATA_SIZE = MAX_FRAMES * MAX_PAYLOAD_SIZE
}
