/*
 * Holds the same fully qualified class name in another mutable static string.
 */
package app.debug;

public abstract class DevelopDetailVmRef {

    public static String developDetailVmClass = "com.gw.component_debug.ui.activity.develop_detail.vm.DevelopDetailVM";

}
