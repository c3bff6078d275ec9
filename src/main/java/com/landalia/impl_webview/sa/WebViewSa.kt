package com.landalia.impl_webview.sa

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_statistics.sa.kits.SA

/**
 * WebView 神策上报实现。
 *
 * 上报字段以实体类为准：
 * - [WebViewOpenInfo]：entry_detail/entry_type
 * - [WebViewErrorInfo]：result/err_msg
 *
 * 本类负责把实体类映射成 Map，供神策 SDK 直接上报。
 */
object WebViewSa {

    private const val TAG = "WebViewSaReport"

    private const val EVENT_WEBVIEW = "APP_view"

    /**
     * 递归收集实现类及其父类（如 [WebViewInfo]）中所有字段上的 [SerializedName] 的 value，
     * 作为应上报到神策的字段名集合。
     *
     * @param clazz 要收集的 Class（通常为 [WebViewOpenInfo] 或 [WebViewErrorInfo]）
     * @return 该类及父类中所有用于上报的字段名
     */
    private fun collectSerializedNameKeys(clazz: Class<*>): Set<String> {
        val keys = mutableSetOf<String>()
        // declaredFields excludes inherited fields, so the superclass walk is what picks up
        // entry_detail and entry_type. Recursion stops after Object, whose superclass is null.
        clazz.declaredFields.forEach { field ->
            val anno = field.getAnnotation(SerializedName::class.java)
            if (anno != null) {
                keys.add(anno.value)
            }
        }
        val superClass = clazz.superclass
        if (superClass != null) {
            keys.addAll(collectSerializedNameKeys(superClass))
        }
        return keys
    }

    /** 判定该 JSON 元素是否应被过滤：null 或长度为 0 的字符串不上报 */
    private fun shouldSkip(element: JsonElement): Boolean {
        if (element.isJsonNull) return true
        if (element.isJsonPrimitive) {
            val primitive = element.asJsonPrimitive
            if (primitive.isString && primitive.asString.isEmpty()) return true
        }
        return false
    }

    /**
     * 将实体对象转为 Map，仅包含该类及父类中带 [SerializedName] 的字段，
     * 并过滤掉 null 或长度为 0 的字符串。
     */
    private fun toReportMap(target: Any): Map<String, Any?> {
        val jsonObject = Gson().toJsonTree(target).asJsonObject
        val serializedNameKeys = collectSerializedNameKeys(target::class.java)
        val result = mutableMapOf<String, Any?>()
        jsonObject.entrySet().forEach { (key, value) ->
            if (shouldSkip(value)) return@forEach
            // Gson also writes the subclasses' overriding fields under plain names such as webUrl;
            // this filter keeps only annotated names.
            if (serializedNameKeys.contains(key)) {
                // Values are sent as strings; a nested object field would throw here, so entities
                // should hold only primitives.
                result[key] = value.asString
            }
        }
        return result
    }

    /**
     * 上报 WebView 打开事件。
     *
     * @param url  当前 WebView 要加载的地址，映射到神策 `entry_detail`
     * @param type WebView 类型，映射到神策 `entry_type`
     */
    fun reportOpenWebView(url: String, type: WebViewType) {
        val info = WebViewOpenInfo(
            webUrl = url,
            webviewType = type.type,
        )
        val properties = toReportMap(info)
        RaltaraLogUtils.i(TAG, "reportOpenWebView: $properties")
        // Open and error events share one event name and differ only by the presence of result and
        // err_msg.
        SA.track(EVENT_WEBVIEW, properties)
    }

    /**
     * 上报 WebView 错误事件。
     *
     * @param url      当前 WebView 要加载的地址，映射到神策 `entry_detail`
     * @param type     WebView 类型，映射到神策 `entry_type`
     * @param errorMsg 错误详情，映射到神策 `err_msg`（result 固定为 0）
     */
    fun reportWebViewError(url: String, type: WebViewType, errorMsg: String) {
        val info = WebViewErrorInfo(
            webUrl = url,
            webviewType = type.type,
            errorMsg = errorMsg
        )
        val properties = toReportMap(info)
        RaltaraLogUtils.i(TAG, "reportWebViewError: $properties")
        SA.track(EVENT_WEBVIEW, properties)
    }
}
