/*
 * Holds a fully qualified view-model class name in a mutable static string.
 */
package com.peldania.component_iotapi_plugin.test;

public abstract class TestVmClassRegistry {

    public static String viewModelClassName = "com.peldania.component_iotapi_plugin.test.GwIotTestVM";
}
