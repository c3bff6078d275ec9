/*
 * isEnabled always returns true, with no condition or state.
 */
package com.peldania.house_watch.ui.active_card.vm;

public abstract class ActiveCardVmFlags {

    public static boolean isEnabled() {
        return true;
    }
}
