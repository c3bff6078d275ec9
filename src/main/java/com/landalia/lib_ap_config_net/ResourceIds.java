/*
 * Empty final class whose private constructor prevents any instance.
 */
package com.landalia.lib_ap_config_net;

public final class ResourceIds {
    private ResourceIds() {
    }
}
