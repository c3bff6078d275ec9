/*
 * isEnabled always returns true, with no condition or state.
 */
package com.peldania.house_watch.ui.video_card.vm;

public abstract class VideoCardVmFlags {

    public static boolean isEnabled() {
        return true;
    }
}
