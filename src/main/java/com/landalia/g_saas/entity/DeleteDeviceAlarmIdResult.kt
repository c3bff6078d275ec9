package com.landalia.g_saas.entity

data class DeleteDeviceAlarmIdResult(
    val result: Int,//删除结果
    val type: Int,
){
    /**
     * Codes for result, where 0 means success and failures are negative.
     */
    object Result{
        //success
        const val SUCCESS = 0
        //device not support
        const val DEVICE_NOT_SUPPORT = -1
        //other reason
        const val OTHER_REASON = -2
    }
    /**
     * Codes for type, which are separate from the result codes.
     */
    object Type{
        //设备返回删除报警id成功
        const val DELETE_SUCCESS = 1
        //请求保存门铃拒绝到设备
        const val DOOR_REJECT = 3
    }
}
