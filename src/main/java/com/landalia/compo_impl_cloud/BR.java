/*
 * Fixed ids for binding variables: 1 to 4 by name, and _all set to 0 in the static block.
 */
package com.landalia.compo_impl_cloud;

public class BR {
  public static final int _all;

  public static final int logoVM = 1;

  public static final int pcLoginActivity = 2;

  public static final int view = 3;

  public static final int vm = 4;

  static {
    _all = 0;
  }
}
