package com.gw.cp_msg.impl

import android.net.Uri
import com.gw.cp_msg.api.interfaces.IDevShareParse
import com.raltara.loglibs.RaltaraLogUtils
import javax.inject.Inject

class DevShareParseImpl @Inject constructor() : IDevShareParse {

    companion object {
        private const val TAG = "DevShareParseImpl"
        const val KEY_INVITE_TOKEN = "inviteToken"
        const val KEY_DEVICE_ID = "deviceId"
        const val KEY_SHARER_NAME = "sharerName"
    }

    override fun devShareMsg(shareUrl: String): Map<String, String?>? {
        return try {
            val uri = Uri.parse(shareUrl)
            uri.queryParameterNames.associateWith { uri.getQueryParameter(it) }.takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "devShareMsg failure:$shareUrl", e)
            null
        }
    }

    override fun parseShareUrl(url: String): String = devShareMsg(url)?.get(KEY_INVITE_TOKEN) ?: ""
}
