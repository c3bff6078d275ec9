package com.landalia.lib_utils.url

import android.net.Uri

object GwUrlUtils {

    /** The query parameters of a URL by name; empty when it has none or does not parse. */
    @JvmStatic
    fun getParamsFromUrl(url: String?): Map<String, String> {
        if (url.isNullOrEmpty()) return emptyMap()
        return try {
            val uri = Uri.parse(url)
            uri.queryParameterNames.associateWith { uri.getQueryParameter(it) ?: "" }
        } catch (e: Exception) {
            emptyMap()
        }
    }
}
