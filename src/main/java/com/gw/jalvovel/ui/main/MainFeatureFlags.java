/*
 * isEnabled returns true on every call, with no way to change it.
 */
package com.gw.jalvovel.ui.main;

public abstract class MainFeatureFlags {
  public static boolean isEnabled() { return true; }
}
