package com.gw.jalvovel.ui.main;

/**
 * Nothing checks this string against the class, so it must be edited by hand if MainVM moves.
 */
public abstract class MainVmNameConstants {
  // Fully qualified class name of MainVM.
  public static String mainVmClassName = "com.gw.jalvovel.ui.main.MainVM";
}
