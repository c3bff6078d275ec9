/*
 * Holds a host platform's branding and app-name settings as a Room row that can also be
 * serialized. Its key is recomputed from the content hash on each read, and the feature bitmask is
 * decoded into flags.
 */
package com.gw.gwiotapi.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.gw.gwiotapi.getPlatform
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@Entity(tableName = "PlatformConfig")
data class PlatformConfig(
    @ColumnInfo(name = "brand_domain")
    val brandDomain: String,
    @ColumnInfo(name = "app_version_prefix")
    val appVersionPrefix: String,
    @ColumnInfo(name = "ios_api_app_name")
    val iosApiAppName: String,
    @ColumnInfo(name = "android_api_app_name")
    val androidApiAppName: String,
    @ColumnInfo(name = "app_func_mask", defaultValue = "0")
    val appFuncMask: Int = 0,
) {
    // The stored key always reflects the current content hash
    @PrimaryKey
    @Transient
    internal var hash: Int = 0
        get() = hashCode()

    /**
     * Set from the platform clock at construction; being outside the constructor, it never affects
     * hashCode or the key.
     */
    @ColumnInfo(name = "create_time")
    @Transient
    internal var createTime = getPlatform().currentTimeMillis()

    /**
     * 判断宿主应用端支持的一些功能
     */
    val appFuncs: Set<AppFunc> get() = AppFunc.parse(appFuncMask)

    enum class AppFunc(
        val rawValue: Int,
    ) {
        /**
         * The host app uploads log files to the cloud automatically.
         */
        AutoUploadLog(1 shl 0),
        ;

        companion object {
            /**
             * Keeps entries whose bit is set: value 3 yields {AutoUploadLog}, and 0 yields an
             * empty set.
             */
            fun parse(value: Int) =
                AppFunc
                    .entries
                    .filter { (it.rawValue and value) != 0 }.toSet()
        }
    }
}
