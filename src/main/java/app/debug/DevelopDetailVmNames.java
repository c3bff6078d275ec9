/*
 * Holds one fully qualified class name in a mutable static string.
 */
package app.debug;

public abstract class DevelopDetailVmNames {

    public static String developDetailVmClassName = "com.gw.component_debug.ui.activity.develop_detail.vm.DevelopDetailVM";

}
