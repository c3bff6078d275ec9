/*
 * Holds the intent extra key and the distinct integer codes stored under it that pick which action
 * the default activity performs.
 */
package com.landalia.impl_backstage_task.constant

/**
 * 调用默认Activity 需要包含的Intent 常量
 */
object DefaultActivityIntentConstant {
    const val INVOKE_INTENT_KEY = "invoke_flag"

    /**
     * 申请定位权限
     */
    const val INVOKE_INTENT_REQUEST_LOCATION_PERMISSION = 1
    const val INVOKE_INTENT_OPEN_LOCATION_SERVICE_SWITCH = 2
    const val INVOKE_INTENT_RESTART_APP = 3
    const val INVOKE_INTENT_EXIT_AP_MODE = 4
}
