/*
 * Handles a device read made before a language write. When the read message parses to a value of
 * 1, the given language is written through DeviceManager's write service with a listener from
 * model.createCommonListener. Any other value, including a message that fails to parse, reports
 * error code 1 with an empty message. A failed read forwards its code, and a null message produces
 * no callback at all.
 */
package com.peldelia.iotplugin.devicemanager

import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ProReadOnly
import com.iot.saaslibs.message.listener.OnReadDeviceListener
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.tools.TimeTools

private const val TAG = "DeviceWriteModel"

class WriteDeviceLanguageCallback(
    private val language: Int,
    private val model: DeviceWriteModel,
    private val listener: DeviceWriteModel.OnDeviceWriteResultListener
) : OnReadDeviceListener {
    override fun onStart() {}

    override fun getMessageSuccess(
        deviceId: String?,
        path: String?,
        msg: String?
    ) {
        if (msg != null) {
            val language = language
            // If parsing yields null, value is null and the else branch reports the error.
            val readValue = JsonTools.jsonToEntity(msg, ProReadOnly.ReadValue::class.java)
            val deviceId = deviceId
            val value = readValue?.value
            // null when no write service is available
            val powerStatus = if (value == 1) {
                TimeTools.getCurrentTimeZone()
                DeviceManager.getWriteService()
                    ?.writeDevLanguage(deviceId, language, model.createCommonListener(
                        true, language.toString(), listener, false
                    ))
            } else {
                listener.onError(1, "")
            }
            // powerStatus holds whatever the write call or onError returned and is used only in
            // this log line.
            RaltaraLogUtils.i(
                TAG,
                "writeDeviceLanguage deviceId $deviceId msg.device $deviceId value $value powerStatus $powerStatus"
            )
        }
    }

    override fun getMessageFailed(errorCode: Int, errMsg: String?) {
        // A null read-error message is passed on as an empty string.
        listener.onError(errorCode, errMsg ?: "")
    }
}
