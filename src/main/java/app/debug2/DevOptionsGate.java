/*
 * Reports whether developer options are enabled; isEnabled always returns true.
 */
package app.debug2;

public abstract class DevOptionsGate {
  public static boolean isEnabled() {
    return true;
  }
}
