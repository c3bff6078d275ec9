/*
 * Returns a new DistrictCodeUtils built with its no-argument constructor on every call.
 */
package com.peldania.cp_account.utils;

import dagger.internal.Factory;

public
abstract class DistrictCodeUtilsFactory implements Factory {
  public static DistrictCodeUtils create() {
    return new DistrictCodeUtils();
  }
}
