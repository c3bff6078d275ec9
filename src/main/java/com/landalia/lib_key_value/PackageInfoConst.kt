/*
 * Holds a single package-name string as a compile-time constant.
 */
package com.landalia.lib_key_value

object PackageInfoConst {
    /**
     * Yoosee应用的包名。
     */
    const val PRINODEX_PACKAGE_NAME = "com.prinodex"
}
