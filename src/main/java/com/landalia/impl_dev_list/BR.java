/*
 * Integer ids for data-binding variable names, with _all fixed at 0.
 */
package com.landalia.impl_dev_list;

public class BR {
  public static final int _all = 0;

  public static final int logoVM = 1;

  public static final int pcLoginActivity = 2;

  public static final int view = 3;

  public static final int vm = 4;
}
