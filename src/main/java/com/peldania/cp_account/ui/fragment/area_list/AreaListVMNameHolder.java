/*
 * Carries the same AreaListVM class name as AreaListVMNameCopy, but in a separate field.
 */
package com.peldania.cp_account.ui.fragment.area_list;

public abstract class AreaListVMNameHolder {
    // ViewModel 的完整类名
    public static String areaListVMClassName = "com.peldania.cp_account.ui.fragment.area_list.AreaListVM";
}
