/*
 * Reports this feature as on: isEnabled returns true on every call.
 */
package com.peldania.cp_account.ui.fragment.register_area;

public
abstract class RegisterAreaFeatures {
  public static boolean isEnabled() {
    return true;
  }
}
