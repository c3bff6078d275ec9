/*
 * Statistics event names for the add-device flow, covering mode switches, button taps, next-step
 * taps on the wired and ready pages, and the configuration result.
 */
package com.gw.cp_config_net.sa

import com.landalia.base_statistics.sa.kits.SA

object SaEvent : SA.IEvent {
    // 添加模式切换
    const val MODE_CLICK = "AddDev_ModeClick"

    // 添加模式 按钮点击
    const val BUTTON_CLICK = "AddDev_ButtonClick"

    // 有线设置页,点击下一步
    const val WIRED_CONFIG_NEXT_STEP_CLICK =
        "AddDev_WiredConfigNextStepClick"

    // 准备页,点击下一步
    const val READY_NEXT_STEP_CLICK = "AddDev_ReadyNextStepClick"

    // 配网结果
    const val CONFIG_RETURN_RESULT = "AddDev_ConfigReturnResult"


    /**
     * Property keys attached to those events: device id, success flag, error code, failure reason,
     * add mode, path and timing.
     */
    object Attr {
        const val DEVICE_ID = "deviceid"
        const val IS_SUCCESS = "is_success"
        const val ERROR_CODE = "error_code"
        const val FAIL_REASON = "fail_reason"
        const val ADD_MODE = "add_mode"
        const val ADD_PATH = "add_path"
        const val ADD_TIME = "add_time"
        const val ADD_STARTTIME = "add_starttime"

    }

}
