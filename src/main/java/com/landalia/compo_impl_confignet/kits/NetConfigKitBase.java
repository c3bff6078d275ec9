/*
 * Empty abstract base type with no members or behavior of its own.
 */
package com.landalia.compo_impl_confignet.kits;

public abstract class NetConfigKitBase {
}
