package com.gw.jalvovel.ui.main;

/**
 * Creates {@link MainVM} instances.
 */
public abstract class MainVmFactory implements I7.e {
  /**
   * Returns a new MainVM on every call; nothing is cached or shared.
   */
  public static MainVM create() { return new MainVM(); }
}
