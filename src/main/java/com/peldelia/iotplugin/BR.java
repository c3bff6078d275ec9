/*
 * Holds _all, the id 0 that data binding uses for every property.
 */
package com.peldelia.iotplugin;

public class BR {
  public static final int _all = 0;
}
