/*
 * Maps each binding variable name to a distinct int id, with _all as 0.
 */
package com.jalvovel.main;

public class BR {
  public static final int _all = 0;

  public static final int logoVM = 1;

  public static final int pcLoginActivity = 2;

  public static final int view = 3;

  public static final int vm = 4;
}
