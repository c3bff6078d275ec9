/*
 * Models where an image comes from as a sealed hierarchy, so a when over it can cover every case
 * exhaustively.
 */
package com.jalvovel.component_iotapi_plugin_opt.api

/** 图片加载抽象 */
sealed class ImageSource {
    data class Res(val resId: Int) : ImageSource()
    data class File(val file: java.io.File) : ImageSource()
    data class Url(val value: String) : ImageSource()
    data class Uri(val uri: android.net.Uri) : ImageSource()
    /** 兜底/不可用占位 */
    data class Invalid(val reason: String = "") : ImageSource()
}
