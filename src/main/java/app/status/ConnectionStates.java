/*
 * Integer constants for the idle and ready connection states.
 */
package app.status;

public abstract class ConnectionStates {
  public static final int STATE_IDLE = 0;

  public static final int STATE_READY = 4;
}
