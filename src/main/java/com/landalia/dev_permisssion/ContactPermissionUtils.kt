package com.landalia.dev_permisssion

/**
 * Edits the permission bits of a device contact.
 */
object ContactPermissionUtils {

    /**
     * The permission with bit [index] set to [value] (0 clears it, anything else sets it); the
     * other bits stay as they are.
     */
    @JvmStatic
    fun getPermissionByIndex(permission: Long, index: Int, value: Int): Long {
        val mask = 1L shl index
        return if (value == 0) permission and mask.inv() else permission or mask
    }
}
