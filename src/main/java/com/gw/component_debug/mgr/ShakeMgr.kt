/*
 * Opens the debug mode page when the device is shaken, as long as shaking is turned on in the
 * debug data store. initShakeMgr fetches the sensor and vibrator services, listens for process
 * foreground and background changes, and applies the stored setting. It has to run before
 * enableShake can register anything, because the sensor manager starts as null. The companion
 * object holds the sensor state, listener and debouncer, so every instance shares one
 * registration.
 */
package com.gw.component_debug.mgr

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Vibrator
import com.gw.component_debug.api.interfaces.IShakeApi
import com.gw.component_debug.datastore.DebugDataStoreImpl
import com.peldania.lib_utils.throttle.Debouncer
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_lifecycle.process_lifecycle.ProcessLifecycleManager
import com.landalia.base_lifecycle.process_lifecycle.listener.BaseProcessLifecycleListener
import com.therouter.TheRouter
import javax.inject.Inject
import kotlin.math.abs

class ShakeMgr @Inject constructor(
    private val app: Application,
    private val dataStoreImpl: DebugDataStoreImpl,
) : IShakeApi {

    companion object {
        private const val TAG = "ShakeMgr"
        /**
         * Records whether the shared listener is registered, so repeated enable or disable calls
         * do nothing.
         */
        private var sIsEnableSensor = false
        private var sSensorManager: SensorManager? = null
        private var sVibrator: Vibrator? = null
        private val sSensorEventListener = ShakeSensorListener()
        /**
         * One shake produces a burst of strong readings, and this shared debouncer turns the burst
         * into a single trigger.
         */
        private val debouncer = Debouncer(500)
    }

    private fun enableSensor(enable: Boolean) {
        if (enable) {
            if (!sIsEnableSensor) {
                sSensorManager?.let {
                    it.registerListener(
                        sSensorEventListener,
                        it.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                        SensorManager.SENSOR_DELAY_NORMAL
                    )
                }
                sIsEnableSensor = true
            }
        } else {
            if (sIsEnableSensor) {
                sSensorManager?.unregisterListener(sSensorEventListener)
                sIsEnableSensor = false
            }
        }
    }

    private fun enableShakeInSp(enable: Boolean) {
        dataStoreImpl.enableShakeInSp = enable
    }

    /**
     * Saves the choice first and then starts or stops the sensor, so later foreground or
     * background changes follow the new flag.
     */
    fun enableShake(enable: Boolean) {
        enableShakeInSp(enable)
        enableSensor(enable)
    }

    override fun initShakeMgr() {
        RaltaraLogUtils.i(TAG, "initShakeMgr")
        if (sSensorManager == null) {
            sSensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        }
        if (sVibrator == null) {
            @Suppress("DEPRECATION")
            sVibrator = app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        }
        ProcessLifecycleManager.registerProcessLifecycleListener(DebugProcessListener())
        // Applies the stored flag; when it is false, this does nothing unless the listener is
        // already registered.
        enableShake(dataStoreImpl.enableShakeInSp)
    }

    fun isEnableShakeInSp(): Boolean {
        return dataStoreImpl.enableShakeInSp
    }

    /**
     * Stops sensing in the background and resumes it in the foreground, but only while shaking is
     * enabled; the stored flag is never changed here.
     */
    inner class DebugProcessListener : BaseProcessLifecycleListener() {
        override fun onForeground() {
            if (dataStoreImpl.enableShakeInSp) {
                enableSensor(true)
            }
        }

        override fun onBackground() {
            if (dataStoreImpl.enableShakeInSp) {
                enableSensor(false)
            }
        }
    }

    class ShakeSensorListener : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            val sensorType = event.sensor.type
            val values = event.values
            if (sensorType != Sensor.TYPE_ACCELEROMETER) {
                return
            }
            // A shake counts when any axis passes 16 m/s² either way. For example, readings (3,
            // -17.2, 9) trigger because |-17.2| > 16, while a phone at rest shows about 9.8 on one
            // axis and does not trigger.
            if (abs(values[0]) > 16f || abs(values[1]) > 16f || abs(values[2]) > 16f) {
                debouncer.debounce {
                    RaltaraLogUtils.i(TAG, "onSensorChanged: shake")
                    @Suppress("DEPRECATION")
                    sVibrator?.vibrate(100L)
                    // Vibrates for 100 ms as feedback, then routes to the debug mode page through
                    // TheRouter.
                    TheRouter.build("jalvovel://debug_model/debug_mode")
                        .navigation()
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        }
    }
}
