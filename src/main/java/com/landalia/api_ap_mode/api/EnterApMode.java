/*
 * Holds one public static boolean flag, false until some code sets it.
 */
package com.landalia.api_ap_mode.api;

public class EnterApMode {
    public static boolean isEnterApMode;

}
