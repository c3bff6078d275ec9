/*
 * Same AboutVM class name as AboutVmBindingNames, kept in a separate holder.
 */
package com.gw.cp_mine.ui.activity.about;

public abstract class AboutVmClassNames {
  public static String vmClassName = "com.gw.cp_mine.ui.activity.about.AboutVM";
}
