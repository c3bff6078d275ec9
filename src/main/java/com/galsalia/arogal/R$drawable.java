/*
 * Holds the resource id of the launch background drawable.
 */
package com.galsalia.arogal;

public final class R$drawable {
  public static int launch_background=0x7f080bfe;

  private R$drawable() {}
}
