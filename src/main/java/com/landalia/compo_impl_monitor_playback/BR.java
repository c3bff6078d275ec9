/*
 * Gives each bindable variable name a fixed integer id, with 0 kept for `_all`.
 */
package com.landalia.compo_impl_monitor_playback;

public class BR {
  public static final int _all = 0;

  public static final int logoVM = 1;

  public static final int pcLoginActivity = 2;

  public static final int view = 3;

  public static final int vm = 4;
}
