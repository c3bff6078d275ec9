package com.gw.jalvovel.ui.logo;

/**
 * Must equal LogoVM's full class name; renaming or moving LogoVM breaks it.
 */
public abstract class LogoVmNameHolder {

    /* Fully qualified class name of LogoVM */
    public static String vmClassName = "com.gw.jalvovel.ui.logo.LogoVM";
}
