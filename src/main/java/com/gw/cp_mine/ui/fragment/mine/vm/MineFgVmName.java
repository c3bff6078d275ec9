/*
 * Holds the same MineFgVM class name string as MineFgVmKey.
 */
package com.gw.cp_mine.ui.fragment.mine.vm;

public abstract class MineFgVmName {
  public static String vmClassName = "com.gw.cp_mine.ui.fragment.mine.vm.MineFgVM";
}
