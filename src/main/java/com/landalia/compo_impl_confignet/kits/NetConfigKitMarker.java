/*
 * Empty abstract marker type that declares no members or behavior.
 */
package com.landalia.compo_impl_confignet.kits;

public abstract class NetConfigKitMarker {
}
