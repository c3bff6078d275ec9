/*
 * create builds a new MainVM with the no-argument constructor on every call.
 */
package com.gw.jalvovel.ui.main;

import dagger.internal.Factory;

/**
 * Creates {@link MainVM} instances.
 */
public abstract class MainVmFactory implements Factory {
  public static MainVM create() { return new MainVM(); }
}
