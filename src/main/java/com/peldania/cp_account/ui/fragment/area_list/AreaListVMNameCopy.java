/*
 * The field is static and non-final, so its value can change after the class loads.
 */
package com.peldania.cp_account.ui.fragment.area_list;

public abstract class AreaListVMNameCopy {
    // ViewModel 的完整类名
    public static String areaListVMClassName = "com.peldania.cp_account.ui.fragment.area_list.AreaListVM";
}
