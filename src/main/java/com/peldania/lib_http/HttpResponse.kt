/*
 * Base response class whose error fields fall back to the generic code and msg when the server
 * leaves them empty.
 */
package com.peldania.lib_http

import android.text.TextUtils
import com.landalia.lib_json_kit.IJsonEntity
import java.io.Serializable

/**
 * https响应消息的基类
 */
open class HttpResponse : Serializable, IJsonEntity {
    var code = 0

    /**
     * 后台出错之后返回的错误代码
     */
    var error_code: String? = null
        get() = if (!TextUtils.isEmpty(field)) {
            field
        } else {
            // An empty or null error_code yields code as text, e.g. code 500 gives "500".
            code.toString()
        }

    /**
     * 后台出错之后返回的错误信息
     */
    var error: String? = null
        get() = if (!TextUtils.isEmpty(field)) {
            field
        } else {
            // Falls back to msg, so error is still null when msg is null too.
            msg
        }
    var msg: String? = null
    /**
     * Reads through the getters, so the printed error fields show the fallback values.
     */
    override fun toString(): String {
        return "HttpResult{" +
                "error_code='" + error_code + '\'' +
                ", error='" + error + '\'' +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}'
    }
}
