/*
 * Reports the feature as switched on; isEnabled keeps no state and always returns true.
 */
package com.peldania.house_watch.ui.video_page.vm;

public abstract class FeatureToggle {
    public static boolean isEnabled() {
        return true;
    }
}
