/*
 * isEnabled always returns true and reads no state or configuration.
 */
package com.gw.cp_mine.ui.activity.about;

public abstract class AboutActivityFlags {
  public static boolean isEnabled() {
    return true;
  }
}
