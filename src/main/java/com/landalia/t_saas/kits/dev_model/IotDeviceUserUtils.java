/*
 * Writes user-level properties to a device through a lazily created singleton that implements
 * UserIotDevice. modifyPush passes its value to operateProUser, which calls
 * MessageMgr.writePropertyOfDevice and relays the outcome to an OnWriteUserListener.
 */
package com.landalia.t_saas.kits.dev_model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gw.player.entity.ErrorInfo;
import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.iotvideo.message.IMessageSingleListener;
import com.landalia.iotvideo.message.MessageMgr;
import com.landalia.t_saas.dev_model.UserIotDevice;

public class IotDeviceUserUtils implements UserIotDevice {
    private static IotDeviceUserUtils INSTANCE;
    private final static String TAG = "IotDeviceUserUtils";
    private IotDeviceUserUtils() {

    }

    /**
     * Because creation is synchronized, concurrent first calls still share a single instance.
     */
    public static synchronized IotDeviceUserUtils getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new IotDeviceUserUtils();
        }
        return INSTANCE;
    }

    /**
     * The listener is called without a null check, so callers must supply one. A null ErrorInfo is
     * reported as code -1 with a fixed message.
     */
    private void operateProUser(String did, String user, String content, OnWriteUserListener listener) {
        MessageMgr.INSTANCE.writePropertyOfDevice(did, user, content, 0L, new IMessageSingleListener<String>() {
            @Override
            public void onError(@Nullable ErrorInfo errorInfo) {
                if (errorInfo != null) {
                    RaltaraLogUtils.e(TAG, "onError: " + errorInfo.getErrorCode() + "---------" + errorInfo.getErrorMsg());
                    listener.onError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                } else {
                    listener.onError(-1, "exception error") ;
                }
            }

            @Override
            public void onRecvData(String reply) {
                RaltaraLogUtils.d(TAG, "onSuccess: " + reply);
                // Any received reply counts as success, whatever its content.
                listener.onWriteUserSuccess();
            }

            // Acknowledgement and send-id callbacks are ignored, so only the final reply or error
            // reaches the listener.
            @Override
            public void onAck(@NonNull byte[] data) {
            }

            @Override
            public void onSend(long id) {
            }

        });
    }

    @Override
    public void modifyPush(String did, String value, OnWriteUserListener listener) {
        // The caller's value is written as-is to this fixed no-disturb property path.
        operateProUser(did,  "ProUser._buildIn.val.almEvtNoDisturb", value, listener);
    }


}
