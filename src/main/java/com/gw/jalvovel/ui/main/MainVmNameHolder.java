package com.gw.jalvovel.ui.main;

/**
 * Holds MainVM's name only as a string; renaming or moving MainVM requires editing it by hand.
 */
public abstract class MainVmNameHolder {
  // Fully qualified class name of MainVM.
  public static String mainVmClassName = "com.gw.jalvovel.ui.main.MainVM";
}
