/*
 * Opens the developer screen when the device is shaken, using one shared static accelerometer
 * listener. init has to run first: it caches the SensorManager and Vibrator from the application
 * context and registers a process listener. That listener turns sensor listening on when the
 * process comes to the foreground and off when it goes to the background, but only while the
 * stored shake preference is set. enableShake writes the preference and switches listening at
 * once, and sIsEnableSensor stops register and unregister from being repeated.
 */
package com.landalia.impl_debug.debug_setting;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_lifecycle.process_lifecycle.ProcessLifecycleManager;
import com.landalia.base_lifecycle.process_lifecycle.listener.BaseProcessLifecycleListener;
import com.landalia.impl_debug.DeveloperActivity;
import com.landalia.impl_debug.mmkv.DebugSPUtils;

public class DebugManager {

    private static final String TAG = "DebugManager";
    /**
     * Both stay null until init runs; enableSensor and the shake listener use them.
     */
    private static SensorManager sSensorManager;
    private static Vibrator sVibrator;

    private static final DebugSensorListener sSensorEventListener = new DebugSensorListener();
    /**
     * True while sSensorEventListener is registered, so repeated enable or disable calls do
     * nothing.
     */
    private static boolean sIsEnableSensor = false;

    public static Vibrator getVibrator() {
        return sVibrator;
    }

    /**
     * Changes only live listening and leaves the stored preference alone, so foreground and
     * background switches keep the user's choice.
     */
    public static void setSensorListening(boolean enable) {
        enableSensor(enable);
    }

    private static void enableSensor(boolean enable) {
        // Any exception is logged and swallowed, including a NullPointerException when init has
        // not set sSensorManager. The flag then keeps its old value.
        try {
            if (enable) {
                if (!sIsEnableSensor) {
                    sSensorManager.registerListener(sSensorEventListener,
                            sSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                            SensorManager.SENSOR_DELAY_NORMAL);
                    sIsEnableSensor = true;
                }
            } else {
                if (sIsEnableSensor) {
                    sSensorManager.unregisterListener(sSensorEventListener);
                    sIsEnableSensor = false;
                }
            }
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "enableSensor error = " + e.getMessage());
        }
    }


    /**
     * Stores the choice first so later foreground and background events follow it, then applies it
     * now.
     */
    public static void enableShake(boolean enable) {
        enableShakeInSp(enable);
        enableSensor(enable);
    }

    private static void enableShakeInSp(boolean enable) {
        DebugSPUtils.getInstance().setEnableShakeInSp(enable);
    }

    public static void init() {
        if (sSensorManager == null) {
            sSensorManager = (SensorManager) AppEnv.APP.getSystemService(Context.SENSOR_SERVICE);
        }
        if (sVibrator == null) {
            sVibrator = (Vibrator) AppEnv.APP.getSystemService(Context.VIBRATOR_SERVICE);
        }
        // Hooks process foreground and background changes, which drive setSensorListening through
        // DebugProcessListener.
        ProcessLifecycleManager.registerProcessLifecycleListener(new DebugProcessListener());
    }


    public static boolean isEnableShakeInSp() {
        return DebugSPUtils.getInstance().getEnableShakeInSp();
    }


    //摇一摇监听
    public static class DebugSensorListener implements SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent event) {
            //拿到传感器实例的类型，
            int sensorType = event.sensor.getType();
            //传感器返回的变量，比如SENSOR_ACCELEROMETER会返回三个变量，三个方向上的加速度，单位分别是m/s^2。
            float[] values = event.values;
            //判断是否加速度变了，一般阈值设置为16，达到这个值就算是震动变化。
            if (sensorType == Sensor.TYPE_ACCELEROMETER && (Math.abs(values[0]) > 16 ||
                    Math.abs(values[1]) > 16 || Math.abs(values[2]) > 16)) {
                //震动一下
                getVibrator().vibrate(100);
                // After a 100 ms vibration, the developer activity is started from the application
                // context.
                DeveloperActivity.startDeveloperActivity(AppEnv.APP);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    }


    public static class DebugProcessListener extends BaseProcessLifecycleListener {
        @Override
        public void onForeground() {
            // The preference is read on each transition, so with shake disabled the sensor is
            // never registered or unregistered from here.
            if (DebugManager.isEnableShakeInSp()) {
                DebugManager.setSensorListening(true);
            }
        }

        @Override
        public void onBackground() {
            if (DebugManager.isEnableShakeInSp()) {
                DebugManager.setSensorListening(false);
            }
        }
    }
}
