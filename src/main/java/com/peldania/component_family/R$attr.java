/*
 * Holds the isSticky attribute resource id as a mutable static int.
 */
package com.peldania.component_family;

public final class R$attr {
    public static int isSticky = 2130969409;

    private R$attr() {}
}
