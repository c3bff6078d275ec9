package com.peldania.cp_account.utils;

import I7.e;

public
abstract class DistrictCodeUtilsFactory implements e {
  /**
   * Fresh instance on each call; localeApi and manager are set afterwards by
   * DistrictCodeUtilsInjector.
   */
  public static DistrictCodeUtils create() {
    return new DistrictCodeUtils();
  }
}
