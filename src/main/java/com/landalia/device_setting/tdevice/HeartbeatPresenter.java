/*
 * Sends a low-power heartbeat for one device every 5000 ms: startHeartbeat starts a CountDownTimer
 * that calls the heartbeat on each tick, and stopHeartbeat cancels it and clears the field.
 */
package com.landalia.device_setting.tdevice;

import android.os.CountDownTimer;

import com.landalia.compo_impl_dev_setting.iotvideo.api_impl.DevIotPenetrateApiImpl;
import com.landalia.lib_base_architecture.trash.base.IotBasePresenter;

public class HeartbeatPresenter extends IotBasePresenter<HeartbeatPresenter.HeartbeatView> {

    public CountDownTimer timer;

    public HeartbeatPresenter(HeartbeatView view) {
        super(view);
    }


    public void startHeartbeat(String deviceId) {

        // A duration of Integer.MAX_VALUE ms, about 24.8 days, means onFinish is in practice never
        // reached and the ticks keep running until stopHeartbeat.
        timer = new CountDownTimer(Integer.MAX_VALUE, 5000) {
            @Override
            public void onTick(long millisUntilFinished) {
                DevIotPenetrateApiImpl.Companion.getInstance().lowPowerHeartbeat(deviceId, null);
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();

    }


    public void stopHeartbeat() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public interface HeartbeatView extends IView {

    }
}
