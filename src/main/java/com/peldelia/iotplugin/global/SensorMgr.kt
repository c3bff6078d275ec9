/*
 * Turns accelerometer readings into portrait or landscape and tells registered listeners only when
 * that result changes. onSensorChanged classifies the X and Y values against a 4.5 threshold. On a
 * change it calls every listener before storing the new value, so getOrientation called from
 * inside a listener still returns the previous orientation. The stored state starts as portrait,
 * so the first reading that classifies as landscape triggers a notification.
 */
package com.peldelia.iotplugin.global

import android.content.res.Configuration
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import com.raltara.loglibs.RaltaraLogUtils

object SensorMgr : SensorEventListener {
    private const val TAG = "SensorMgr"
    /**
     * No duplicate check is made, so a listener added twice is called twice per change, and one
     * remove call drops only one of its entries.
     */
    private val mOrientationListeners = ArrayList<OnOrientationChangeListener>()
    private var mOrientation = Configuration.ORIENTATION_PORTRAIT

    interface OnOrientationChangeListener {
        fun orientationChanged(newOrientation: Int)
    }

    fun addOnOrientationListener(listener: OnOrientationChangeListener) {
        mOrientationListeners.add(listener)
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (Sensor.TYPE_ACCELEROMETER == event.sensor.type) {
            val values: FloatArray = event.values
            val ux = values[0]
            val uy = values[1]
            // Anything that is clearly neither upright nor on its side counts as portrait
            var newOrientation: Int = Configuration.ORIENTATION_PORTRAIT
            // With ux = 0.2 and uy = 9.6 this picks portrait. With ux = 9.6 and uy = 0.2 the next
            // branch picks landscape, and ux = -9.6 reaches the last branch, so both side tilts
            // give the same landscape value.
            if (ux.toDouble() < 4.5 && (ux.toDouble() >= -4.5) && (uy >= 4.5)) {
                newOrientation = Configuration.ORIENTATION_PORTRAIT
            } else if ((ux.toDouble() >= 4.5) && (uy < 4.5) && (uy >= -4.5)) {
                newOrientation = Configuration.ORIENTATION_LANDSCAPE
            } else if ((ux.toDouble() <= -4.5) && (uy < 4.5) && (uy >= -4.5)) {
                newOrientation = Configuration.ORIENTATION_LANDSCAPE
            }
            if (mOrientation != newOrientation) {
                mOrientationListeners.forEach {
                    it.orientationChanged(newOrientation)
                }
                mOrientation = newOrientation
                RaltaraLogUtils.i(TAG, "onSensorChanged newOrientation:$newOrientation")
            }
        }
    }

    override  fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    fun getOrientation() : Int {
        return mOrientation
    }

    fun removeOnOrientationChangeListener(listener: OnOrientationChangeListener) {
        mOrientationListeners.remove(listener)
    }
}
