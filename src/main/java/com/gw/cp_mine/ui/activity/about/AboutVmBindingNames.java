/*
 * Holds AboutVM's fully qualified class name as a mutable public static string.
 */
package com.gw.cp_mine.ui.activity.about;

public abstract class AboutVmBindingNames {
  public static String vmClassName = "com.gw.cp_mine.ui.activity.about.AboutVM";
}
