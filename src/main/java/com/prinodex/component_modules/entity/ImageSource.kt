/*
 * Names an image's origin as one of four sealed cases, so a when-expression over it can be
 * exhaustive.
 */
package com.prinodex.component_modules.entity

sealed class ImageSource  {
    data class Res(val resId: Int) : ImageSource()
    data class Url(val value: String) : ImageSource()
    data class Uri(val uri: android.net.Uri) : ImageSource()
    data class File(val file: java.io.File) : ImageSource()
}
