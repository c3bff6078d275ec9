/*
 * Creates and caches one monitor player per device, keyed by the device's decimal id. getPlayer
 * checks the device info, converts the vendor id, and then either returns the cached player or
 * builds one through createPlayer, which chooses the player class from the product id.
 * removePlayer drops a cached entry, so the next getPlayer call for that id builds a fresh
 * instance.
 */
package com.peldelia.iotplugin.samescreen.monitor

import android.content.Context
import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.entity.SameScreenDeviceInfo
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DeviceTools
import java.util.HashMap

object MultiMonitorPlayerFactory {
    private const val TAG = "MultiMonitorPlayerFactory"

    /**
     * Keys are the decimal ids computed in getPlayer, so removePlayer only matches that form, not
     * the raw vendorDevId.
     */
    private val mPlayerList = HashMap<String, MultiMonitorPlayerImpl>()

    fun getPlayer(context: Context, deviceDeviceInfo: SameScreenDeviceInfo): MultiMonitorPlayerImpl? {
        if (TextUtils.isEmpty(deviceDeviceInfo.vendorDevId) || TextUtils.isEmpty(deviceDeviceInfo.productId)) {
            RaltaraLogUtils.e(
                TAG,
                "getPlayer deviceInfo is invalid vendorDevId:${deviceDeviceInfo.vendorDevId} productId:${deviceDeviceInfo.productId}"
            )
            return null
        }

        // A null conversion becomes an empty string, which the check below turns into a null
        // result.
        val deviceId = DeviceTools.getDecimalDeviceId(deviceDeviceInfo.vendorDevId) ?: ""
        RaltaraLogUtils.i(
            TAG,
            "getPlayer deviceId:${BasicTools.getPrivateMsg(deviceId)} productId:${deviceDeviceInfo.productId}"
        )

        if (TextUtils.isEmpty(deviceId)) {
            RaltaraLogUtils.e(TAG, "getPlayer deviceId is null")
            return null
        }

        // A cached player is returned as is and keeps the context and product id it was first
        // created with.
        val player = mPlayerList[deviceId]
        if (player == null) {
            val newPlayer = createPlayer(deviceId, context, deviceDeviceInfo.productId)
            mPlayerList[deviceId] = newPlayer
            return newPlayer
        }
        return player
    }


    private fun createPlayer(deviceId: String, context: Context, productId: String?): MultiMonitorPlayerImpl {
        RaltaraLogUtils.i(TAG, "createPlayer productId:$productId")
        // Listed ids map to one of three player classes; any other id, including null, falls back
        // to PTMultiMonitorPlayer, the only class that is given the device id.
        return when (productId) {
            "25R1",
            "2KFV",
            "2LC9",
            "2LIK",
            "2M6T",
            "2MZN",
            -> PTMultiMonitorPlayer(context, deviceId, productId)

            "2120",
            "22Q4",
            "2B46",
            "2AM1",
            -> QJMultiMonitorPlayer(context, productId)

            "201T",
            "131F",
            -> {
                val player = XTMultiMonitorPlayer(context, productId)
                RaltaraLogUtils.e(TAG, "unknown product type:$productId")
                player
            }

            else -> PTMultiMonitorPlayer(context, deviceId, productId)
        }
    }


    fun removePlayer(deviceId: String) {
        if (mPlayerList.containsKey(deviceId)) {
            mPlayerList.remove(deviceId)
        }
    }
}
