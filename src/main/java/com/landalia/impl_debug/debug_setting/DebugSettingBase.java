/*
 * Declares an empty abstract base type with no members.
 */
package com.landalia.impl_debug.debug_setting;

public abstract class DebugSettingBase {
}
