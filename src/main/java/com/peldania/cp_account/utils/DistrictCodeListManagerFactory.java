/*
 * Creates a fresh DistrictCodeListManager through its no-argument constructor on every create
 * call.
 */
package com.peldania.cp_account.utils;

import dagger.internal.Factory;

public
abstract class DistrictCodeListManagerFactory implements Factory {
  public static DistrictCodeListManager create() {
    return new DistrictCodeListManager();
  }
}
