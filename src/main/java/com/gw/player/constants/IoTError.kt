/*
 * Defines error entries as code and message pairs, and transform scans them for a matching code,
 * falling back to SUCCESS when none matches.
 */
package com.gw.player.constants

/**
 * @Description:       {功能模块或功能描述：  通用错误码定义}
 */
enum class IoTError private constructor(val code: Int, val msg: String = "") {
    SUCCESS(0, "success");


    // 判断是否为成功状态
    val isSuccessful: Boolean
        get() = this == SUCCESS


    /**
     * For SUCCESS this yields "name:SUCCESS error:0, message:success", since super.toString()
     * gives the entry name.
     */
    override fun toString(): String {
        return "name:" + super.toString() + " error:" + code + ", message:" + msg
    }

    companion object {
        fun transform(code: Int): IoTError {
            for (e in values()) {
                if (e.code == code) {
                    return e
                }
            }
            return SUCCESS
        }
    }
}
