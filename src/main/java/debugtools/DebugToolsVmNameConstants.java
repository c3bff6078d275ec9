package debugtools;

/**
 * Constants of the class name of the VM.
 */
public abstract class DebugToolsVmNameConstants {
  public static String FULL_CLASS_NAME_DEBUG_TOOLS_VM = "com.gw.component_debug.ui.fragment.debug_tool.DebugToolsVM";
}
