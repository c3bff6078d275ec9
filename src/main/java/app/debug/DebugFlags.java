/*
 * Reports debug features as enabled; isEnabled always returns true.
 */
package app.debug;

public abstract class DebugFlags {

    public static boolean isEnabled() {
        return true;
    }

}
