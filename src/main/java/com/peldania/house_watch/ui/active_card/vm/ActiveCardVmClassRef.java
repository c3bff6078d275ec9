/*
 * Holds the ActiveCardVM class name as a mutable static string.
 */
package com.peldania.house_watch.ui.active_card.vm;

public abstract class ActiveCardVmClassRef {
    public static String activeCardVmClassRef = "com.peldania.house_watch.ui.active_card.vm.ActiveCardVM";
}
