package com.peldania.component_family.ui.family.vm;

/**
 * Fully qualified class name of the family view model.
 */
public abstract class FamilyVMClassNames {
    /**
     * A plain string, so renaming or moving FamilyVM means updating it.
     */
    public static String className = "com.peldania.component_family.ui.family.vm.FamilyVM";
}
