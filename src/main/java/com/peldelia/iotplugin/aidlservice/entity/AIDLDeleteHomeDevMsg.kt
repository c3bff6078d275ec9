/*
 * Request to delete home devices: an access id, set only inside the class, plus device id entries.
 */
package com.peldelia.iotplugin.aidlservice.entity

class AIDLDeleteHomeDevMsg : AIDLClientBaseMsg() {

    companion object {
        private const val serialVersionUID = -22186L
    }

    var accessId: String? = null
        private set

    val deviceIds: MutableList<DeviceDeleteIdsBean> = ArrayList()
}
