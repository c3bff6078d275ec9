/*
 * Final class without members; the private constructor blocks instances.
 */
package com.landalia.impl_shared;

public final class R_2 {
  private R_2() {
  }
}
