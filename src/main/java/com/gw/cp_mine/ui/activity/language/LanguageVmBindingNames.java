/*
 * Holds LanguageVM's fully qualified class name as a mutable public static string.
 */
package com.gw.cp_mine.ui.activity.language;

public abstract class LanguageVmBindingNames {
  public static String vmClassName = "com.gw.cp_mine.ui.activity.language.LanguageVM";
}
