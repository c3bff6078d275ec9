/*
 * Abstract base type with no fields or methods of its own.
 */
package com.landalia.lib_ap_config_net;

public abstract class ApConfigBase {
}
