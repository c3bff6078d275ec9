/*
 * Fixed integer ids for the data-binding variable names this module uses.
 */
package com.landalia.compo_impl_push;

public class BR {
  public static final int _all = 0;

  public static final int logoVM = 1;

  public static final int pcLoginActivity = 2;

  public static final int view = 3;

  public static final int vm = 4;
}
