/*
 * Holds seven int values named after colors, as static but non-final fields; the private
 * constructor blocks instances.
 */
package com.jalvovel.main;

public final class R$color {
    public static int black = 2131099723;
    public static int purple_200 = 2131101002;
    public static int purple_500 = 2131101003;
    public static int purple_700 = 2131101004;
    public static int teal_200 = 2131101076;
    public static int teal_700 = 2131101077;
    public static int white = 2131101155;

    private R$color() {
    }
}
