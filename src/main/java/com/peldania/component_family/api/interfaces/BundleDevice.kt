/*
 * Reads an IDevice back from an Android Bundle using the IDevice companion key constants, the same
 * keys toBundle writes. Each property is a getter that looks up the bundle on every access, so
 * nothing is cached and later changes to the bundle show through. Non-null properties fall back to
 * an empty string, 0 or false when the bundle is null.
 */
package com.peldania.component_family.api.interfaces

import android.os.Bundle
import com.peldania.component_family.api.interfaces.IDevice.Companion.DEVICEID_KEY
import com.peldania.component_family.api.interfaces.IDevice.Companion.USERID_KEY
import com.peldania.component_family.api.interfaces.IDevice.Companion.REMARKNAME_KEY
import com.peldania.component_family.api.interfaces.IDevice.Companion.RELATION_KEY
import com.peldania.component_family.api.interfaces.IDevice.Companion.PERMISSION_KEY
import com.peldania.component_family.api.interfaces.IDevice.Companion.MODIFYTIME_KEY
import com.peldania.component_family.api.interfaces.IDevice.Companion.ISMASTER_KEY
import com.peldania.component_family.api.interfaces.IDevice.Companion.ONLINE_KEY
import com.peldania.component_family.api.interfaces.IDevice.Companion.POWERON_KEY
import com.peldania.component_family.api.interfaces.IDevice.Companion.PRODUCTID_KEY
import com.peldania.component_family.api.interfaces.IDevice.Companion.PRODUCTMODULE_KEY
import com.peldania.component_family.api.interfaces.IDevice.Companion.SN_KEY
import com.peldania.component_family.api.interfaces.IDevice.Companion.HASSHARED_KEY
import com.peldania.component_family.api.interfaces.IDevice.Companion.ORIGINJSON_KEY
import com.peldania.component_family.api.interfaces.IDevice.Companion.TOSTRING_KEY

/**
 * A null bundle is accepted, and this data class bases equality and hashing on that one field.
 */
data class BundleDevice(private val bundle: Bundle?): IDevice {

    override val deviceId: String
        get() = bundle?.getString(DEVICEID_KEY)?:""

    override val userId: String
        get() = bundle?.getString(USERID_KEY)?:""

    override val remarkName: String?
        get() = bundle?.getString(REMARKNAME_KEY)

    /**
     * Bundle.getInt yields 0 for a missing key, so the elvis default is only reached when the
     * bundle itself is null.
     */
    override val relation: Int
        get() = bundle?.getInt(RELATION_KEY)?:0

    override val permission: Int
        get() = bundle?.getInt(PERMISSION_KEY)?:0

    override val modifyTime: String
        get() = bundle?.getString(MODIFYTIME_KEY)?:""

    override val isMaster: Boolean
        get() = bundle?.getBoolean(ISMASTER_KEY)?:false

    /**
     * Null only when the bundle is null. A bundle without the key, or holding the null that
     * toBundle stores, gives 0, which isOffline treats as offline.
     */
    override val online: Int?
        get() = bundle?.getInt(ONLINE_KEY)

    /**
     * Likewise false rather than null whenever a bundle exists, and the same holds for hasShared.
     */
    override val powerOn: Boolean?
        get() = bundle?.getBoolean(POWERON_KEY)

    override val productId: String?
        get() = bundle?.getString(PRODUCTID_KEY)

    override val productModule: String?
        get() = bundle?.getString(PRODUCTMODULE_KEY)

    override val sn: String?
        get() = bundle?.getString(SN_KEY)

    override val hasShared: Boolean?
        get() = bundle?.getBoolean(HASSHARED_KEY)

    override val originJson: String?
        get() = bundle?.getString(ORIGINJSON_KEY)

    /**
     * Returns the text the source device produced under TOSTRING_KEY, not a description of this
     * object.
     */
    override fun toString(): String {
        return bundle?.getString(TOSTRING_KEY)?:""
    }

}
