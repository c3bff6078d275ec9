package com.gw.cp_config_net;

public class BR {
  /**
   * Id 0 (_all) refers to every variable; this module's layouts declare no variables of their own.
   */
  public static final int _all = 0;
}
