/*
 * Reduces a bit-flag event code to one event type number by testing bits in a fixed priority
 * order.
 */
package com.landalia.compo_impl_monitor_playback.utils;

public class CloudEventUtils {
    private static final String TAG = "CloudEventUtils";

    public static int getGDevEventType(int eventCode) {
        int index_0 = (eventCode >> 1) & 0x00000001;
        int index_1 = (eventCode >> 2) & 0x00000001;
        int index_2 = (eventCode >> 3) & 0x00000001;
        int index_3 = (eventCode >> 4) & 0x00000001;
        int index_4 = (eventCode >> 5) & 0x00000001;
        int index_5 = (eventCode >> 6) & 0x00000001;
        int index_6 = (eventCode >> 7) & 0x00000001;
        int index_7 = (eventCode >> 8) & 0x00000001;
        int[] events = new int[]{index_0, index_1, index_2, index_3, index_4, index_5, index_6, index_7};
        // events[k] is bit k+1 of the code, so the bits 0x10, 0x40, 0x80 and 0x100 are checked in
        // that order. For example, 0x50 yields 13 and 0 yields 2.
        if (events[3] == 1) {
            return 13;
        } else if (events[5] == 1) {
            return 63;
        } else if (events[6] == 1) {
            return 104;
        } else if (events[7] == 1) {
            return 103;
        } else {
            return 2;
        }
    }

}
