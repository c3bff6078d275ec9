/*
 * Reports this feature as on: isEnabled returns true on every call.
 */
package com.peldania.cp_account.ui.fragment.verify_code;

public
abstract class VerifyCodeFeatures {
  public static boolean isEnabled() {
    return true;
  }
}
