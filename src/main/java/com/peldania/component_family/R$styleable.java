/*
 * StickyLinearLayout_Layout holds the value of R$attr.isSticky, and that attribute's index within
 * it is 0.
 */
package com.peldania.component_family;

public final class R$styleable {
    public static int[] StickyLinearLayout_Layout = {
      2130969409
    };

    public static int StickyLinearLayout_Layout_isSticky = 0;

    private R$styleable() {}
}
