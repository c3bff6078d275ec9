/*
 * Holds the same fully qualified view model class name in another mutable public static field.
 */
package app.debug2;

public abstract class DevelopOptionsVmHolder {
  public static String developOptionsVmClassName =
      "com.gw.component_debug.ui.activity.develop_options.vm.DevelopOptionsVM";
}
