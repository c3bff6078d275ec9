/*
 * Request to delete shared devices, carrying an access id that is set only inside the class and a
 * list of share id entries.
 */
package com.peldelia.iotplugin.aidlservice.entity

import com.peldelia.iotplugin.tools.BasicTools

class AIDLDeleteShareMsg : AIDLClientBaseMsg() {

    companion object {
        private const val serialVersionUID = -36L
    }

    var accessId: String? = null
        private set

    val deviceIds: MutableList<DeviceShareIdsBean> = ArrayList()

    override fun toString(): String {
        // The access id passes through getPrivateMsg; the list prints through its elements'
        // toString.
        return "AIDLDeleteShareMsg(accessId=${BasicTools.getPrivateMsg(accessId)}, deviceIds=$deviceIds)"
    }


}
