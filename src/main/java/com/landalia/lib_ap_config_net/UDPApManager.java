/*
 * Keeps one process-wide manager that runs at most one UDPApProcessor at a time. start refuses
 * while a processor exists or while a local search task is running, then builds a processor, wraps
 * the caller's listener, sets the send interval and starts it. The wrapper forwards each callback
 * and releases the processor when state 6 or 7 arrives, which frees the slot for the next start;
 * release can also be called directly.
 */
package com.landalia.lib_ap_config_net;

import android.content.Context;
import android.net.Network;

import androidx.annotation.NonNull;

import com.raltara.loglibs.RaltaraLogUtils;

public final class UDPApManager {
    private static final String TAG = "UDPApManager";

    /**
     * Non-null means a task owns the slot; only release sets it back to null.
     */
    private UDPApProcessor mApProcessor = null;

    /**
     * The JVM initializes Holder on first use, so INSTANCE is created once, on the first call.
     */
    public static UDPApManager getInstance() {
       return UDPApManager.Holder.getInstance7();
    }

    private UDPApManager() {}

    public static class Holder {
        private static final UDPApManager INSTANCE = new UDPApManager();

        private Holder() {
        }

        public static UDPApManager getInstance7() {
            return INSTANCE;
        }
    }

    /**
     * True only when a processor exists and reports that it is running.
     */
    public boolean hasUdpTaskRunning() {
        return null != mApProcessor && mApProcessor.isRunning();
    }

    /**
     * Works when no processor exists; afterwards start can run again.
     */
    public void release() {
        if (null != mApProcessor) {
            mApProcessor.release();
        }
        mApProcessor = null;
    }

    /**
     * Uses port 8899, no AP name, a validDuring of 10000 and a send interval of 2550.
     */
    public void start(@NonNull Context context, @NonNull byte[] ssidInfo, Network network,
                      @NonNull UDPApListener listener) {
        start(context, 8899, null, ssidInfo, network,
                10000, 2550, listener);
    }

    public void start(@NonNull Context context, @NonNull int port, String apName, @NonNull byte[] ssidInfo, Network network, int validDuring,
                      @NonNull UDPApListener listener) {
        start(context, port, apName, ssidInfo, network, validDuring, 2550, listener);
    }

    /**
     * Both refusal cases only log; the caller is not told and the listener is never called.
     */
    public void start(@NonNull Context context, @NonNull int port, String apName, @NonNull byte[] ssidInfo, Network network, int validDuring,
                      int sendInterval, @NonNull UDPApListener listener) {
        if (null != mApProcessor) {
            RaltaraLogUtils.e(TAG, "start failure:other ap task is running");
            return;
        }

        // A search on LocalNetSearchManager and a UDP task are kept from running together.
        if (LocalNetSearchManager.getInstance().hasSearchTaskRunning()) {
            RaltaraLogUtils.e(TAG, "start failure:search task is running, stop it before start udp");
            return;
        }

        mApProcessor = new UDPApProcessor(context, port, apName);
        mApProcessor.setApConfigListener(new UDPApListener() {
            @Override
            public void onDevReceiveWifiInfo(String dev, int port) {
                listener.onDevReceiveWifiInfo(dev, port);
            }

            @Override
            public void onStateChange(int state, String errorInfo) {
                listener.onStateChange(state, errorInfo);
                // states 6 and 7 end the ap task
                if (6 == state || 7 == state) {
                    // Calling release from inside the callback clears mApProcessor, so a new start
                    // is accepted once state 6 or 7 has been delivered.
                    release();
                    RaltaraLogUtils.i(TAG, "ap task finished, state:" + state);
                }
            }
        });
        mApProcessor.setSendWifiInfoInterval(sendInterval);
        mApProcessor.start(ssidInfo, network, validDuring);
    }

    /**
     * Callbacks from the processor, forwarded by the wrapper built in start.
     */
    public interface UDPApListener {

        void onDevReceiveWifiInfo(String apName, int port);

        void onStateChange(int state, String errorInfo);
    }
}
