/*
 * Assigns fixed integer ids to data-binding variable names, with 0 reserved for _all.
 */
package com.fenrano.widget_gw_business;

public class BR {
  public static final int _all = 0;

  public static final int logoVM = 1;

  public static final int pcLoginActivity = 2;

  public static final int view = 3;

  public static final int vm = 4;
}
