package com.peldania.component_family.ui.device_list.vm;

/**
 * Fully qualified class name of the device list view model.
 */
public abstract class DeviceListVMClassNames {
    /**
     * A plain string, so renaming or moving the view model means updating it.
     */
    public static String className = "com.peldania.component_family.ui.device_list.vm.DeviceListVM";
}
