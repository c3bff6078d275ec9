/*
 * Reports this feature as on: isEnabled returns true on every call.
 */
package com.peldania.cp_account.ui.fragment.pwd_input;

public
abstract class PwdInputFeatures {
  public static boolean isEnabled() {
    return true;
  }
}
