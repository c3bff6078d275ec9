/*
 * Holds one static int, starting at 0, shared across the process.
 */
package app.nordarel;

public abstract class ConstantHolder {

    public static int value;
}
