package com.peldania.component_family.ui.family.vm;

/**
 * Fully qualified class name of the family view model.
 */
public abstract class FamilyVMClassNameRef {
    /**
     * Holds the same name as FamilyVMClassNames; keep both in step.
     */
    public static String className = "com.peldania.component_family.ui.family.vm.FamilyVM";
}
