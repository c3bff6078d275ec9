/*
 * Serializable bean for one operation's id, icon, title, forbidden status and time; every field
 * starts from a default.
 */
package com.peldelia.iotplugin.entity

import androidx.annotation.DrawableRes
import com.peldelia.iotplugin.R as R_2
import com.peldelia.iotplugin.config.IotErrorCode
import java.io.Serializable

class OperationEntity : Serializable {

    var operationId: Int = -1
    /**
     * The annotation lets lint flag non-drawable ids; the default is the launcher icon from the
     * aliased R.
     */
    @DrawableRes var operationRes: Int =
        R_2.mipmap.ic_launcher
    var operationTitle: String = ""
    var forbiddenStatus: Int = IotErrorCode.BTN_FORBIDDEN_OPEN
    var time: Int = 0

    companion object {
        private const val serialVersionUID = -0x2bL
    }
}
