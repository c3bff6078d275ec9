/*
 * Serves every IDevIotReadApi call by forwarding it to the IotDeviceReadUtils instance from
 * getInstance(), so this class keeps no state of its own. Methods that take a nullable device id
 * log an error and return without forwarding when it is null. The other methods pass their
 * arguments straight through. Only the callback overload of readDevice adapts a result, turning
 * the message listener's error or data callback into a single Boolean for the caller.
 */
package com.landalia.compo_impl_dev_setting.iotvideo.api_impl

import com.gw.player.entity.ErrorInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.compo_dev_setting.api.IDevIotReadApi
import com.landalia.compo_dev_setting.listener.IDevStatusListener
import com.landalia.compo_impl_dev_setting.iotvideo.kits.IotDeviceReadUtils
import com.landalia.iotvideo.message.IMessageSingleListener
import com.landalia.t_saas.kits.dev_model.OnReadDeviceListener

class DevIotReadApiImpl : IDevIotReadApi {

    /**
     * The listener, null included, is passed to setStatusListener unchanged.
     */
    override fun addStatusListener(listener: IDevStatusListener?) {
        IotDeviceReadUtils.getInstance().setStatusListener(listener)
    }

    /**
     * The parameter is non-null, so unlike the nullable overloads below there is no null check
     * here, and nothing is returned to the caller.
     */
    override fun readDevice(deviceId: String) {
        IotDeviceReadUtils.getInstance().readDevice(deviceId)
    }

    /**
     * Reports only success or failure: block gets true when any data arrives and false on error,
     * and both the received string and the ErrorInfo are discarded. If neither callback fires,
     * block is never invoked.
     */
    override fun readDevice(deviceId: String, block: (isSuccess: Boolean) -> Unit) {
        IotDeviceReadUtils.getInstance().readPropertyImpl(deviceId, "", object : IMessageSingleListener<String> {
            override fun onError(error: ErrorInfo?) {
                block.invoke(false)
            }

            override fun onRecvData(data: String) {
                block.invoke(true)
            }
        })
    }

    override fun readDeviceAntiFlick(deviceId: String?) {
        // Every nullable overload below uses this guard: a null id is logged under TAG and the
        // method returns without reaching IotDeviceReadUtils.
        if (deviceId == null) {
            RaltaraLogUtils.e(TAG, "deviceId is null")
            return
        }
        IotDeviceReadUtils.getInstance().readDeviceAntiFlick(deviceId)
    }

    override fun readDeviceCloud(deviceId: String?) {
        if (deviceId == null) {
            RaltaraLogUtils.e(TAG, "deviceId is null")
            return
        }
        IotDeviceReadUtils.getInstance().readDeviceCloud(deviceId)
    }

    override fun readDeviceDefensePlan(deviceId: String?) {
        if (deviceId == null) {
            RaltaraLogUtils.e(TAG, "deviceId is null")
            return
        }
        IotDeviceReadUtils.getInstance().readDeviceDefensePlan(deviceId)
    }

    /**
     * When deviceId is null the method returns before forwarding, so listener is never called back
     * and a caller waiting on it gets no error notification.
     */
    override fun readDeviceEventParam(deviceId: String?, listener: OnReadDeviceListener?) {
        if (deviceId == null) {
            RaltaraLogUtils.e(TAG, "deviceId is null")
            return
        }
        IotDeviceReadUtils.getInstance().readDeviceEventParam(deviceId, listener)
    }

    override fun readDeviceFlip(deviceId: String?) {
        if (deviceId == null) {
            RaltaraLogUtils.e(TAG, "deviceId is null")
            return
        }
        IotDeviceReadUtils.getInstance().readDeviceFlip(deviceId)
    }

    /**
     * As in readDeviceEventParam, a null id means listener receives no callback at all.
     */
    override fun readDeviceInfo(deviceId: String?, listener: OnReadDeviceListener?) {
        if (deviceId == null) {
            RaltaraLogUtils.e(TAG, "deviceId is null")
            return
        }
        IotDeviceReadUtils.getInstance().readDeviceInfo(deviceId, listener)
    }

    override fun readDeviceMTEnable(deviceId: String?) {
        if (deviceId == null) {
            RaltaraLogUtils.e(TAG, "deviceId is null")
            return
        }
        IotDeviceReadUtils.getInstance().readDeviceMTEnable(deviceId)
    }

    /**
     * A null id again leaves listener without any callback.
     */
    override fun readDeviceOnlineType(deviceId: String?, listener: OnReadDeviceListener?) {
        if (deviceId == null) {
            RaltaraLogUtils.e(TAG, "deviceId is null")
            return
        }
        IotDeviceReadUtils.getInstance().readDeviceOnlineType(deviceId, listener)
    }

    override fun readDeviceRecordMode(deviceId: String?) {
        if (deviceId == null) {
            RaltaraLogUtils.e(TAG, "deviceId is null")
            return
        }
        IotDeviceReadUtils.getInstance().readDeviceRecordMode(deviceId)
    }

    override fun readDeviceRecordPlan(deviceId: String?) {
        if (deviceId == null) {
            RaltaraLogUtils.e(TAG, "deviceId is null")
            return
        }
        IotDeviceReadUtils.getInstance().readDeviceRecordPlan(deviceId)
    }

    override fun readDeviceRecordRes(deviceId: String?) {
        if (deviceId == null) {
            RaltaraLogUtils.e(TAG, "deviceId is null")
            return
        }
        IotDeviceReadUtils.getInstance().readDeviceRecordRes(deviceId)
    }

    override fun readDeviceTFCardInfo(deviceId: String?) {
        if (deviceId == null) {
            RaltaraLogUtils.e(TAG, "deviceId is null")
            return
        }
        IotDeviceReadUtils.getInstance().readDeviceTFCardInfo(deviceId)
    }

    override fun readDeviceTimeZone(deviceId: String?) {
        if (deviceId == null) {
            RaltaraLogUtils.e(TAG, "deviceId is null")
            return
        }
        IotDeviceReadUtils.getInstance().readDeviceTimeZone(deviceId)
    }

    override fun readDeviceVersionInfo(deviceId: String?) {
        if (deviceId == null) {
            RaltaraLogUtils.e(TAG, "deviceId is null")
            return
        }
        IotDeviceReadUtils.getInstance().readDeviceVersionInfo(deviceId)
    }

    override fun readDeviceVisionQuality(deviceId: String?) {
        if (deviceId == null) {
            RaltaraLogUtils.e(TAG, "deviceId is null")
            return
        }
        IotDeviceReadUtils.getInstance().readDeviceVisionQuality(deviceId)
    }

    override fun readDeviceVolume(deviceId: String?) {
        if (deviceId == null) {
            RaltaraLogUtils.e(TAG, "deviceId is null")
            return
        }
        IotDeviceReadUtils.getInstance().readDeviceVolume(deviceId)
    }

    /**
     * Takes no device id, so there is no guard and the whole sync is delegated.
     */
    override fun syncAllDeviceInfo() {
        IotDeviceReadUtils.getInstance().syncAllDeviceInfo()
    }

    companion object {
        /**
         * Log tag for every null-id error message in this class.
         */
        private const val TAG = "DeviceIotReadApiImpl"
    }
}
