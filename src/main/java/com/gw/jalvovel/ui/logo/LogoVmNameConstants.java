package com.gw.jalvovel.ui.logo;

/**
 * Same value as LogoVmNameHolder; the field is not final, so keep both in step.
 */
public abstract class LogoVmNameConstants {

    /* Fully qualified class name of LogoVM */
    public static String vmClassName = "com.gw.jalvovel.ui.logo.LogoVM";
}
