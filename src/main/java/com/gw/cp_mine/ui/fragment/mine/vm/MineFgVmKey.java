/*
 * Holds the fully qualified class name of MineFgVM as a mutable static string.
 */
package com.gw.cp_mine.ui.fragment.mine.vm;

public abstract class MineFgVmKey {
  public static String vmClassName = "com.gw.cp_mine.ui.fragment.mine.vm.MineFgVM";
}
