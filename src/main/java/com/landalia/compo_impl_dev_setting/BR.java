/*
 * Declares five fixed int constants, numbered 0 to 4, that data-binding code refers to by name.
 */
package com.landalia.compo_impl_dev_setting;

public class BR {
  public static final int _all = 0;

  public static final int logoVM = 1;

  public static final int pcLoginActivity = 2;

  public static final int view = 3;

  public static final int vm = 4;
}
