/*
 * Binding variable ids, _all at zero, the others numbered alphabetically.
 */
package com.landalia.impl_shared;

public class BR {
  public static final int _all = 0;

  public static final int logoVM = 1;

  public static final int pcLoginActivity = 2;

  public static final int view = 3;

  public static final int vm = 4;
}
