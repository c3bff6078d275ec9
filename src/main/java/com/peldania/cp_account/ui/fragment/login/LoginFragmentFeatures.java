/*
 * Reports the login feature as on: isEnabled returns true on every call.
 */
package com.peldania.cp_account.ui.fragment.login;

public
abstract class LoginFragmentFeatures {
  public static boolean isEnabled() {
    return true;
  }
}
