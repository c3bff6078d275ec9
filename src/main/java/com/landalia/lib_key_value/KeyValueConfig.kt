/*
 * Describes one key-value store: its context, directory, file name, optional secret key and
 * backend type. GwKeyValueManager keys its registry on the file name and type.
 */
package com.landalia.lib_key_value

import android.app.Application
import androidx.annotation.NonNull

class KeyValueConfig(
    @NonNull
    val appContext: Application,
    /**
     * 存储数据的目录
     */
    val fileSaveDirect:String,
    /**
     * 存储数据的文件名称
     */
    val fileName:String = DEFAULT_FILE_NAME,
    /**
     * 加解密key
     */
    val secretKey:String? = null,
    /**
     * 存取服务类型，默认为MMKV的服务
     */
    val serviceType:Int = SERVICE_TYPE_MMKV
) {

    companion object{
        /**
         * 系统SharedPreferences
         */
        const val SERVICE_TYPE_SYS_SP = 0x01
        /**
         * MMKV实现
         */
        const val SERVICE_TYPE_MMKV = 0x02

        /**
         * 默认存储文件名
         */
        const val DEFAULT_FILE_NAME = "gw_key_value"

    }

}
