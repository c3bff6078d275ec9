/*
 * Empty final class with a private constructor, so no instances exist.
 */
package com.landalia.iotvideo;

public final class R_2 {
  private R_2() {}
}
