/*
 * Holds the resource ids of two launcher icon mipmaps.
 */
package com.galsalia.arogal;

public final class R$mipmap {
  public static int ic_launcher_app=0x7f0e0012;

  public static int icon_launcher=0x7f0e0023;

  private R$mipmap() {}
}
