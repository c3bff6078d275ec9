/*
 * Empty abstract base class that declares no members or behaviour.
 */
package com.landalia.widget_common.seekbar;

public abstract class SeekBarBase {
}
