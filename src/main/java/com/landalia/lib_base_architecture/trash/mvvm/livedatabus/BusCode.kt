package com.landalia.lib_base_architecture.trash.mvvm.livedatabus

/**
 * Event codes start at 1000; a new code must not reuse an existing value.
 */
object BusCode {
    //pc登录实体
    const val PC_LOGIN = 1000

    //处理 AP 链接
    const val HANDLE_AP_CONNECT = 1001
}
