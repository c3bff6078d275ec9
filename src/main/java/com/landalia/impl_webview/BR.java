package com.landalia.impl_webview;

/**
 * A data binding holder class.
 * @hide
 */
@SuppressWarnings("unused")
public class BR {
  /**
   * Binding variable ids; 0 (_all) stands for every variable.
   */
  public static final int _all = 0;

  public static final int logoVM = 1;

  public static final int pcLoginActivity = 2;

  public static final int view = 3;

  public static final int vm = 4;
}
