/*
 * Stores per-call VoIP preferences and converts them to and from a flat name=value#name=value
 * string. objFormatStr writes the pairs by reflecting over the class's declared fields.
 * parseObjFormatData reads them back through setFieldValue, which recognises only
 * isClickTodayNoHint and mNotifyId by name, so a renamed or added field must be handled on both
 * sides.
 */
package com.peldelia.iotplugin.aidlservice.entity

import android.text.TextUtils

import com.raltara.loglibs.RaltaraLogUtils

import java.io.Serializable

class VoIPCustomData : Serializable {
    var isClickTodayNoHint: Boolean = false

    // field name is matched by parseObjFormatData
    private var mNotifyId: Int = 0

    fun getNotifyId(): Int {
        return mNotifyId
    }

    fun setNotifyId(mNotifyId: Int) {
        this.mNotifyId = mNotifyId
    }

    val objFormatStr: String?
        get() {
            val format = StringBuilder()
            // getDeclaredFields returns fields in no particular order, so pair order may vary;
            // parsing is keyed by name and does not depend on it.
            val allFields = VoIPCustomData::class.java.declaredFields
            try {
                for (field in allFields) {
                    if ("TAG" == field.name) {
                        continue
                    }
                    // Needed to read the private mNotifyId; without it field[this] throws
                    // IllegalAccessException.
                    field.isAccessible = true
                    format.append(field.name).append("=").append(field[this]).append("#")
                    // Format> xx=xx#xxx=xxx#
                }
                val lastIndexOfSign = format.lastIndexOf("#")
                // Drops the trailing separator, so "isClickTodayNoHint=true#mNotifyId=5#" becomes
                // "isClickTodayNoHint=true#mNotifyId=5". With no fields written there is no '#'
                // and nothing changes.
                if (lastIndexOfSign >= 0) {
                    format.replace(lastIndexOfSign, lastIndexOfSign + 1, "")
                }
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
                RaltaraLogUtils.e(TAG, "getObjJsonStr exception:" + e.message)
            }
            return format.toString()
        }

    fun parseDataFromVoIPMsg(voIPMsg: AIDLVOIPCallMsg?) {
        if (null == voIPMsg) {
            RaltaraLogUtils.e(TAG, "parseDataFromVoIPMsg failure:null == callMsg")
            return
        }
    }

    companion object {
        private const val TAG = "VoIPCustomData"
        private const val serialVersionUID = -112L
        fun parseObjFormatData(srcFormatStr: String): VoIPCustomData? {
            if (TextUtils.isEmpty(srcFormatStr)) {
                RaltaraLogUtils.e(TAG, "parseObjFormatData src data is null")
                return null
            }
            //Format> xx=xx#xxx=xxx#
            val splitDatas = if (srcFormatStr.contains("#")) srcFormatStr.split("#".toRegex()).toTypedArray() else arrayOf(srcFormatStr)
            val customData = VoIPCustomData()
            for (splitItem in splitDatas) {
                if (TextUtils.isEmpty(splitItem)) {
                    continue
                }
                if (splitItem.contains("=")) {
                    val kvs = splitItem.split("=".toRegex()).toTypedArray()
                    // Items with no '=' or more than one, such as "x=1=2", are ignored.
                    if (2 == kvs.size) {
                        setFieldValue(customData, kvs[0], kvs[1])
                    }
                }
            }
            return customData
        }

        private fun setFieldValue(customData: VoIPCustomData, fieldName: String, fieldValue: String) {
            // parseBoolean gives true only for "true" in any letter case. A non-numeric mNotifyId
            // such as "abc" is ignored, which leaves it at 0.
            when {
                "isClickTodayNoHint" == fieldName -> customData.isClickTodayNoHint = java.lang.Boolean.parseBoolean(fieldValue)
                "mNotifyId" == fieldName && fieldValue.toIntOrNull() != null -> customData.setNotifyId(fieldValue.toInt())
                else -> {}
            }
        }
    }
}
