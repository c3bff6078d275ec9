/*
 * Defines the callback interface through which results of AIDL calls to the host are reported, and
 * the numeric codes passed to it as `code` or `errCode`. Error codes are 1 to 10 plus 20. Success
 * codes show where a temporary code came from: 0 for remote, 100 for local and 1000 for memory.
 */
package com.peldelia.iotplugin.auth

interface IPluginAIDLResultCallback {

    fun onSuccess(code: Int, msg: String?, response: String?)

    fun onFailure(errCode: Int, errMsg: String?, response: String?)

    companion object {

        /**
         * 通用错误码
         */

        const val INTENT_PASS_PARAS_FAILURE: Int = 1 // intent传参时 参数错误

        const val BIND_AIDL_FAILURE = 2 // 绑定aidl Service 服务失败

        const val GET_CODE_FAILURE: Int = 3 // 获取临时码失败

        const val LOAD_DATA_TIME_OUT = 4 // 等待远程AIDL接口返回超时

        const val GET_CODE_OTHER: Int = 20 // 其他临时码获取方式错误

        // This has the same value as GET_REMOTE_HMS_CODE_DATA_SUCCESS. PreAuthManager goes on to
        // gateway auth only when onSuccess receives exactly this code, so a success code of 100 or
        // 1000 ends its pre-auth flow.
        const val GET_REMOTE_DATA_SUCCESS = 0 // 远程获取方式成功

        const val AUTH_GW_FAILURE = 5 // 网关鉴权失败

        const val DEVICE_ID_UNLAWFUL: Int = 6 // 无效设备ID

        const val REFUSE_NEED_PERMISSION: Int = 7 // 缺少所需权限

        const val NO_PHONE_UNIQUE_ID = 8 // App获取不到手机唯一ID uuid

        const val P2P_INIT_FAILURE: Int = 9 // 调用P2P初始化返回失败

        const val GET_USER_INFO_FAILURE: Int = 10 // 调用AIDL接口获取用户信息错误。

        /**
         * 获取HMS临时码的返回码
         */
        const val GET_REMOTE_HMS_CODE_DATA_SUCCESS = 0 // 远程AIDL接口获取临时码成功的code值
        const val GET_LOCAL_HMS_CODE_DATA_SUCCESS = 100 // 本地获取临时码成功的code值
        const val GET_MEMORY_HMS_CODE_DATA_SUCCESS = 1000 // 从内存获取临时码成功的code值
    }
}
