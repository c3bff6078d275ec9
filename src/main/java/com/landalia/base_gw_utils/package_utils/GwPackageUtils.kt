/*
 * Checks whether the running app's package name equals a literal after every "a" in that literal
 * is replaced by "c".
 */
package com.landalia.base_gw_utils.package_utils

import android.app.Application

object GwPackageUtils {

    // 是否是yoosee
    @JvmStatic
    fun isPrinodexPackage(app: Application): Boolean {
        val packageName = "aom.prinodex"
        return packageName.replace(
            "a",
            "c"
        ) == app.packageName
    }
}
