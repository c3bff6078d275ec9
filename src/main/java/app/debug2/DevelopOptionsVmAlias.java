/*
 * Holds a fully qualified view model class name in a mutable public static field.
 */
package app.debug2;

public abstract class DevelopOptionsVmAlias {
  public static String developOptionsVmName =
      "com.gw.component_debug.ui.activity.develop_options.vm.DevelopOptionsVM";
}
