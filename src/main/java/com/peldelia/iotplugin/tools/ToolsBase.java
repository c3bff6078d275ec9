/*
 * Declares an empty abstract base class with no members or behavior.
 */
package com.peldelia.iotplugin.tools;

public abstract class ToolsBase {
}
