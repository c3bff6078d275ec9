package com.peldania.component_family.ui.device_list.vm;

/**
 * Fully qualified class name of the device list view model.
 */
public abstract class DeviceListVMClassNameRef {
    /**
     * Holds the same name as DeviceListVMClassNames; keep both in step.
     */
    public static String className = "com.peldania.component_family.ui.device_list.vm.DeviceListVM";
}
