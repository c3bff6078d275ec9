/*
 * Fixed integer ids for the data-binding variable names used in this module.
 */
package com.landalia.impl_ap_mode;

public class BR {
  public static final int _all = 0;

  public static final int logoVM = 1;

  public static final int pcLoginActivity = 2;

  public static final int view = 3;

  public static final int vm = 4;
}
