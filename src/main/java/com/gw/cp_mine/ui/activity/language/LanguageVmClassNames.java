/*
 * Same LanguageVM class name as LanguageVmBindingNames, kept in a separate holder.
 */
package com.gw.cp_mine.ui.activity.language;

public abstract class LanguageVmClassNames {
  public static String vmClassName = "com.gw.cp_mine.ui.activity.language.LanguageVM";
}
