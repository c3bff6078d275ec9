/*
 * Gives each data-binding variable name a fixed integer id, with 0 reserved for _all.
 */
package com.landalia.impl_debug;

public class BR {
  public static final int _all = 0;

  public static final int logoVM = 1;

  public static final int pcLoginActivity = 2;

  public static final int view = 3;

  public static final int vm = 4;
}
