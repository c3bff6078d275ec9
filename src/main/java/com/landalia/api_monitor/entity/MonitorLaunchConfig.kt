/*
 * Carries the settings for opening a monitor screen and is assembled through its nested Builder.
 * Each with* call stores one value and returns the same builder so calls can chain, and build
 * hands the builder to the private constructor. The constructor copies every field once into
 * read-only properties. The builder is only a constructor parameter and is never stored, so
 * serializing a config does not need Builder to be Serializable. The device list is held by
 * reference rather than copied.
 */
package com.landalia.api_monitor.entity

import java.io.Serializable

class MonitorLaunchConfig private constructor(builder: Builder) : Serializable {
    val deviceId = builder.deviceId
    /**
     * 0 is the builder default, so an unset connect type becomes 1, the same value as
     * CallType.TYPE_MONITOR. Any other value passes through, so withConnectType(3) gives 3.
     */
    val connectType = if (builder.connectType == 0) 1 else builder.connectType
    val requestRecord = builder.requestRecord
    val supportOpenDoor = builder.isSupportOpenDoor
    val needUpdatePwd = builder.needUpdatePwd
    val fromMultiViewActivity = builder.isFromMultiViewActivity
    val multiMonitorDeviceList = builder.multiMonitorDeviceList
    /**
     * Stays -1 when withChannelId is never called.
     */
    val channedId = builder.channelId
    val receiveVideoCall = builder.receiveVideoCall
    val receiveAudioCall = builder.receiveAudioCall

    /**
     * Leaves out receiveVideoCall and receiveAudioCall. A null device list prints as "null".
     */
    override fun toString(): String {
        return "MonitorLaunchConfig: { deviceId : $deviceId, connectType: $connectType, requestRecord: $requestRecord, " +
                "supportOpenDoor: $supportOpenDoor, needUpdatePwd: $needUpdatePwd, channedId: $channedId," +
                "fromMultiViewActivity: $fromMultiViewActivity, " +
                "multiMonitorDeviceList: { $multiMonitorDeviceList }}"
    }

    // 数据封装，链式创建
    class Builder {
        /**
         * Every field has a private setter, so only the with* methods can change it, while the
         * public getters let the constructor read it.
         */
        var deviceId: String = ""
            private set
        var channelId = -1
            private set
        var connectType = 0
            private set
        var requestRecord = false
            private set
        /**
         * Without this annotation, Java would see the Kotlin default getter name
         * isSupportOpenDoor(). The annotation renames it to getIsSupportOpenDoor.
         */
        @get:JvmName("getIsSupportOpenDoor")
        var isSupportOpenDoor = false
            private set
        var needUpdatePwd = false
            private set
        @get:JvmName("getIsFromMultiViewActivity")
        var isFromMultiViewActivity = false
            private set
        var multiMonitorDeviceList: ArrayList<String>? = null
            private set
        var receiveVideoCall = false
            private set
        var receiveAudioCall = false
            private set

        fun withDeviceId(deviceId: String): Builder {
            this.deviceId = deviceId
            return this
        }

        fun withChannelId(channelId: Int): Builder {
            this.channelId = channelId
            return this
        }

        fun withConnectType(connectType: Int): Builder {
            this.connectType = connectType
            return this
        }

        fun withRequestRecord(requestRecord: Boolean): Builder {
            this.requestRecord = requestRecord
            return this
        }

        fun withIsSupportOpenDoor(isSupportOpenDoor: Boolean): Builder {
            this.isSupportOpenDoor = isSupportOpenDoor
            return this
        }

        fun withNeedUpdatePwd(needUpdatePwd: Boolean): Builder {
            this.needUpdatePwd = needUpdatePwd
            return this
        }

        fun withIsFromMultiViewActivity(fromMultiViewActivity: Boolean): Builder {
            this.isFromMultiViewActivity = fromMultiViewActivity
            return this
        }

        /**
         * Accepts null and stores it as given.
         */
        fun withMultiMonitorDeviceList(deviceList: ArrayList<String>?): Builder {
            this.multiMonitorDeviceList = deviceList
            return this
        }

        fun withReceiveVideoCall(receiveVideoCall: Boolean): Builder {
            this.receiveVideoCall = receiveVideoCall
            return this
        }

        /**
         * Sets receiveAudioCall.
         */
        fun withAudioCall(receiveAudioCall: Boolean): Builder {
            this.receiveAudioCall = receiveAudioCall
            return this
        }

        /**
         * Each call returns a new config. Configs built from one builder still share the same
         * device list object.
         */
        fun build(): MonitorLaunchConfig {
            return MonitorLaunchConfig(this)
        }
    }
}
