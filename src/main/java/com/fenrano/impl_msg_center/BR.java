/*
 * Fixed integer ids for data-binding variable names, zero standing for _all.
 */
package com.fenrano.impl_msg_center;

public class BR {
  public static final int _all = 0;

  public static final int logoVM = 1;

  public static final int pcLoginActivity = 2;

  public static final int view = 3;

  public static final int vm = 4;
}
