/*
 * Holds a preset's snapshot path, name, ids and special flag. cosImgPath, bucketName and
 * isSelected sit outside the primary constructor, so equals, hashCode, copy and toString ignore
 * them.
 */
package com.landalia.compo_dev_setting.entity

import java.io.Serializable

data class PresetItem(
    var snapPath: String?,
    var name: String?,
    var uniqueId: Int = 0,
    var resId: String? = "",
    var isSpecial: Boolean = false
) : Serializable {
    var cosImgPath: String? = null
    var bucketName: String? = null
    var isSelected: Boolean = false

    constructor(snapPath: String?, name: String?, isSpecial: Boolean) : this(snapPath, name, 0, "", isSpecial)

    /**
     * This is the only constructor that sets bucketName.
     */
    constructor(snapPath: String?, name: String?, uniqueId: Int, bucketName: String?) : this(snapPath, name, uniqueId, "", false) {
        this.bucketName = bucketName
    }
}
