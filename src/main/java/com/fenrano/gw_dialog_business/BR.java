/*
 * Fixed integer ids for this module's data-binding variable names, with _all as 0.
 */
package com.fenrano.gw_dialog_business;

public class BR {
    public static final int _all = 0;
    public static final int logoVM = 1;
    public static final int pcLoginActivity = 2;
    public static final int view = 3;
    public static final int vm = 4;
}
