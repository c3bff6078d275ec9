/*
 * Reads a device value before writing the phone's time zone. onStart notifies the result listener
 * and logs. When the read message parses to a value of 1, the current zone is converted to seconds
 * and wrapped with the current epoch second in a ProWritable.TimeZone. That object is serialized
 * to JSON for the common listener, while writeTimeZone receives the seconds as a string. Any other
 * value reports error 1 with an empty message and logs it; a failed read forwards its code, and a
 * null message triggers nothing.
 */
package com.peldelia.iotplugin.devicemanager

import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ProReadOnly
import com.iot.saaslibs.message.bean.ProWritable
import com.iot.saaslibs.message.listener.OnReadDeviceListener
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.tools.TimeTools

private const val TAG = "DeviceWriteModel"

class WriteTimeZoneCallback(
    private val listener: DeviceWriteModel.OnDeviceWriteResultListener,
    private val deviceId: String,
    private val model: DeviceWriteModel
) : OnReadDeviceListener {
    override fun onStart() {
        listener.onStart()
        RaltaraLogUtils.i(
            TAG,
            "writeTimeZone readOnLineStatus onStart"
        )
    }

    override fun getMessageSuccess(
        db: String,
        path: String?,
        msg: String?
    ) {
        if (msg != null) {
            val deviceId = deviceId
            val model = model
            val listener = listener
            RaltaraLogUtils.i(
                TAG,
                "writeTimeZone readOnLineStatus getMessageSuccess msg $msg"
            )
            val readValue = JsonTools.jsonToEntity(msg, ProReadOnly.ReadValue::class.java)
            val value = readValue?.value
            // null when no write service is available
            val powerStatus = if (value == 1) {
                val currentTimeZone = TimeTools.getCurrentTimeZone()
                // The zone value is multiplied by 3600; for example, 8 gives 28800, which becomes
                // 28800.0 and is sent as the string "28800.0".
                val secondTimeZone = (currentTimeZone * 3600).toFloat()
                val timeZone = ProWritable.TimeZone().apply {
                    setVal = secondTimeZone.toDouble()
                    // t is the current Unix time in whole seconds, narrowed to Int.
                    t = (System.currentTimeMillis() / 1000).toInt()
                }

                // The serialized TimeZone goes only to createCommonListener, so a success with an
                // empty payload notifies DeviceManager with this JSON rather than the plain
                // seconds string.
                val data = JsonTools.entityToJsonDisableEscaping(timeZone)
                DeviceManager.getWriteService()
                    ?.writeTimeZone(deviceId, false, secondTimeZone.toString(), model.createCommonListener(true, data, listener, false))
            } else {
                listener.onError(1, "")
                RaltaraLogUtils.e(
                    TAG,
                    "writeTimeZone readOnLineStatus getMessageSuccess onError"
                )
            }
            RaltaraLogUtils.i(
                TAG,
                "writeTimeZone deviceId $deviceId msg.device $db value $value powerStatus $powerStatus"
            )
        }
    }

    /**
     * A null message from the failed read becomes an empty string before reaching the listener.
     */
    override fun getMessageFailed(errorCode: Int, errmsg: String?) {
        listener.onError(errorCode, errmsg ?: "")
    }
}
