/*
 * Declares an empty abstract class carrying no state or behavior.
 */
package com.landalia.compo_impl_confignet.ui.scanble;

public abstract class ScanBleBase {
}
