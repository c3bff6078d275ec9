/*
 * Holds the fully qualified name of the player view model class in a mutable static string.
 */
package com.peldania.component_iotapi_plugin.test.fragments.gwiot_player;

public abstract class PlayerTestVmClassRegistry {

    public static String viewModelClassName = "com.peldania.component_iotapi_plugin.test.fragments.gwiot_player.TestGwIotPlayerVM";
}
