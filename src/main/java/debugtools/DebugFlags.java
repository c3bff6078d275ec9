/*
 * Reports debug features as switched on: isEnabled always returns true.
 */
package debugtools;

public abstract class DebugFlags {
  public static boolean isEnabled() {
    return true;
  }
}
