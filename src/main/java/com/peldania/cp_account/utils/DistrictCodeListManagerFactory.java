package com.peldania.cp_account.utils;

import I7.e;

public
abstract class DistrictCodeListManagerFactory implements e {
  /**
   * Returns a fresh instance whose app and localeApi stay unset until
   * DistrictCodeListManagerInjector runs.
   */
  public static DistrictCodeListManager create() {
    return new DistrictCodeListManager();
  }
}
