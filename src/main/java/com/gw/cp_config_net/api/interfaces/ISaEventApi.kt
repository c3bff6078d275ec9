package com.gw.cp_config_net.api.interfaces

interface ISaEventApi {
    companion object {
        const val TAG = "ISaEventApi"

        /**
         * Event name for addEvent; eventAttr defaults to null when omitted.
         */
        const val BUTTON_CLICK = "AddDev_ButtonClick"
    }

    /**
     * 上报埋点
     *
     * @param event 事件
     * @param eventAttr 属性（没有属性可传null）
     */
    fun addEvent(event: String, eventAttr: Map<String, Any>? = null)

}
