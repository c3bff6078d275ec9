// Stand-in for the device SDK's IoTVideoSDK (not served): only the auth key holder
// (account entity and access key) that a 4G device-streams request carries.
package com.landalia.impl_monitor.ui.fragment.monitor_view

object IoTVideoSDK {
    class IoTVideoAuthKey {
        var entityValue: String = ""
            private set
        var keyValue: String = ""
            private set

        fun setEntity(entity: String) {
            entityValue = entity
        }

        fun setKey(key: String) {
            keyValue = key
        }
    }
}
