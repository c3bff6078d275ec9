package debugtools;

/**
 * Holds the fully qualified class name of the debug tools view model.
 */
public abstract class DebugToolsVmNameHolder {
  public static String vmName = "com.gw.component_debug.ui.fragment.debug_tool.DebugToolsVM";
}
