/*
 * Holds the int resource id of one raw resource in this module.
 */
package com.prinodex.impl_main;

public final class R$raw {
  public static int zeus_keep_res_reward = 2131820566;

  private R$raw() {
  }
}
