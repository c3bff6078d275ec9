/*
 * Reports the mine fragment feature as on: isEnabled always returns true.
 */
package com.gw.cp_mine.ui.fragment.mine.vm;

public abstract class MineFgFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
