/*
 * Holds a static switch whose isEnabled always returns true.
 */
package com.peldania.component_iotapi_plugin.test;

public abstract class FeatureToggles {

    public static boolean isEnabled() {
        return true;

    }
}
