/*
 * Defines the device record shared across the family component and how it moves through Android
 * Bundles. toBundle packs every property, plus the implementation's own toString text, under the
 * companion's key constants, and BundleDevice reads the same keys back. The status helpers work
 * out online, offline and hibernate from the nullable online code.
 */
package com.peldania.component_family.api.interfaces

import android.os.Bundle
import androidx.core.os.bundleOf

interface IDevice {
    val deviceId: String
    val userId: String
    val remarkName: String?
    val relation: Int
    val permission: Int
    val modifyTime: String
    val isMaster: Boolean

    /**
     * A null online code makes all three checks false. For example, online = 2 makes only
     * isHibernate true.
     */
    fun isHibernate(): Boolean = online == STATUS_HIBERNATE
    fun isOffline(): Boolean = online == STATUS_OFFLINE
    fun isOnline(): Boolean = online == STATUS_ONLINE

    /**可选参数 */
    val online: Int?
    val powerOn: Boolean?
    val productId: String?
    val productModule: String?
    val sn: String?
    val hasShared: Boolean?
    val originJson: String?
    override fun toString(): String

    /**
     * Nullable properties are stored as null values rather than left out, so every key is present
     * in the result.
     */
    fun toBundle(): Bundle {
        return bundleOf(
            DEVICEID_KEY to deviceId,
            USERID_KEY to userId,
            REMARKNAME_KEY to remarkName,
            RELATION_KEY to relation,
            PERMISSION_KEY to permission,
            MODIFYTIME_KEY to modifyTime,
            ISMASTER_KEY to isMaster,
            ONLINE_KEY to online,
            POWERON_KEY to powerOn,
            PRODUCTID_KEY to productId,
            PRODUCTMODULE_KEY to productModule,
            SN_KEY to sn,
            HASSHARED_KEY to hasShared,
            ORIGINJSON_KEY to originJson,
            TOSTRING_KEY to toString()
        )
    }

    companion object {
        const val DEVICEID_KEY = "deviceId"
        const val USERID_KEY = "userId"
        const val REMARKNAME_KEY = "remarkName"
        const val RELATION_KEY = "relation"
        const val PERMISSION_KEY = "permission"
        const val MODIFYTIME_KEY = "modifyTime"
        const val ISMASTER_KEY = "isMaster"
        const val ONLINE_KEY = "online"
        const val POWERON_KEY = "powerOn"
        const val PRODUCTID_KEY = "productId"
        const val PRODUCTMODULE_KEY = "productModule"
        const val SN_KEY = "sn"
        const val HASSHARED_KEY = "hasShared"
        const val ORIGINJSON_KEY = "originJson"
        const val TOSTRING_KEY = "toString"

        /**
         * These are the online codes the status helpers compare against; any other value matches
         * none of them.
         */
        private const val STATUS_OFFLINE = 0
        private const val STATUS_ONLINE = 1
        private const val STATUS_HIBERNATE = 2
    }
}
