/*
 * Loads device list data; every loadAllDev callback is optional and defaults to null.
 */
package com.landalia.api_dev_list.api

/**
 * 设备列表提供者
 */
interface IDevListVM {
    /*初始化数据*/
    fun loadData()

     fun loadAllDev(
        onError: ((Throwable)-> Unit)? = null,
        onCompleted: (()-> Unit)? = null,
        onSuccess: (()-> Unit)? = null
    )


}
