/*
 * isEnabled always returns true and reads no state or configuration.
 */
package com.gw.cp_mine.ui.activity.language;

public abstract class LanguageActivityFlags {
  public static boolean isEnabled() {
    return true;
  }
}
