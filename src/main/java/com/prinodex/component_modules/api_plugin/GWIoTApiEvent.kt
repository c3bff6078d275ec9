package com.prinodex.component_modules.api_plugin

/**
 * gwiot-api提供的事件
 *
 */
sealed class GWIoTApiEvent {
    /**
     * Sealed so a when over these events can be exhaustive; adding a subclass breaks every such
     * when until it handles the new case.
     */
    sealed class DeviceEvent: GWIoTApiEvent() {
        /**
         * 设备名称改变事件
         * @param deviceId 设备id
         * @param name 改变后的名称
         */
        data class NameChanged(val deviceId: String, val name: String): DeviceEvent()
        /**
         * Carries only the device id.
         */
        data class DeviceDeleted(val deviceId: String): DeviceEvent()
    }

    sealed class BindEvent: GWIoTApiEvent() {
        /**
         * 设备绑定成功
         * @param device 设备id
         * @param openHome 是否需要打开首页
         */
        data class BindSuccess(val device: String, val openHome: Boolean): BindEvent()

        /**
         * 设备绑定失败
         * @param device 设备id
         * @param error 错误信息
         */
        data class BindFailed(val device: String, val error: String): BindEvent()

        /**
         * 设备取消绑定
         * @param device 设备id
         */
        data class BindCancelled(val device: String): BindEvent()
    }
}
