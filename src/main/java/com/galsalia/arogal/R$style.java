/*
 * Holds the resource ids of the launch and normal themes.
 */
package com.galsalia.arogal;

public final class R$style {
  public static int LaunchTheme=0x7f13014c;

  public static int NormalTheme=0x7f130180;

  private R$style() {}
}
