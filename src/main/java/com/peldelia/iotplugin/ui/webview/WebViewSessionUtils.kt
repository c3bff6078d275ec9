/*
 * Builds a JavaScript snippet that copies every entry of a map into window.sessionStorage, one
 * setItem call per key. Keys and values are escaped for single-quoted JS strings. The three
 * constants are key names that callers can put in that map.
 */
package com.peldelia.iotplugin.ui.webview

import java.util.HashMap

class WebViewSessionUtils {

    companion object {

        const val IS_ALIPAY_INSTALLED = "isAliPayAppInstalled"
        const val IS_WX_INSTALLED = "isWXAppInstalled"
        const val CHINA_PURCHASE_SUPPORT = "chinaPurchaseSupport"

        /**
         * 追加一条 window.sessionStorage.setItem(key,value) 语句
         */
        private fun appendSession(sb: StringBuilder, key: String, value: Any) {
            sb.append("window.sessionStorage.setItem('")
                .append(escapeJs(key))
                .append("','")
                .append(escapeJs(value.toString()))
                .append("');")

        }

        // 转义后再放入单引号字符串，避免脚本注入
        private fun escapeJs(text: String): String =
            text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")

        /**
         * @param map 存储参数的map集合
         * @return 将map集合中的数据写入window.sessionStorage的脚本
         */
        fun assembleWindowSession(map: HashMap<String, out Any?>): String {
            val sessionSb = StringBuilder()

            for (key in map.keys) {
                // A null value is written as an empty string, so {a=null} gives
                // window.sessionStorage.setItem('a','');
                val value = map[key] ?: ""
                appendSession(sessionSb, key, value)
            }
            return sessionSb.toString()
        }

    }
}
