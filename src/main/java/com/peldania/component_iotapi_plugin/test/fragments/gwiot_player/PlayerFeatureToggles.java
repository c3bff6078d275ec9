/*
 * Holds a static switch whose isEnabled always returns true.
 */
package com.peldania.component_iotapi_plugin.test.fragments.gwiot_player;

public abstract class PlayerFeatureToggles {

    public static boolean isEnabled() {
        return true;

    }
}
