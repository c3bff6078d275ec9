/*
 * Holds one int id in a nested class `id`; that field is not final.
 */
package com.landalia.base_gw_utils;

public final class R_2 {
  private R_2() {
    // empty
  }

  public static final class id {

    private id() {
    }

    public static int com_prinodex_widget_id_adapter_root_position_tag = 2131297210;
  }
}
