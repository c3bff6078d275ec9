/*
 * Supplies a Platform whose name reports the device's Android API level.
 */
package com.prinodex.drarilia

import android.os.Build

class AndroidPlatform : Platform {
    /**
     * Evaluated once per instance, for example "Android 34" on API level 34.
     */
    override val name: String = "Android ${Build.VERSION.SDK_INT}"
}
