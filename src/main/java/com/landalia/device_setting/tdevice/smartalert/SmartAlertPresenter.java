/*
 * Turns smart-alert setting changes for one device into device writes and reports each outcome
 * back to an attached view. Most setters encode the requested state as a string and hand it to the
 * IotDeviceWriteUtils singleton. On success they patch the matching field of the device's cached
 * ProWritable in DeviceInfoUtils, store it back, then call the view with error 0. On failure they
 * pass the write's error code on. Alert and push toggles go through AlertOpenUtils instead, and
 * the voice-close and AI-update calls reach components looked up through GwCompoMediator. The view
 * may be absent when a result arrives, so every view call is guarded by a null check.
 */
package com.landalia.device_setting.tdevice.smartalert;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_monitor.api.IMonitorCompoApi;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.compo_dev_setting.api.IDevIotPenetrateApi;
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils;
import com.landalia.compo_impl_dev_setting.utils.AlertOpenUtils;
import com.landalia.lib_base_architecture.trash.base.IotBasePresenter;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.t_saas.bean.ProWritable;
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils;
import com.landalia.t_saas.message.OnPenetrateListener;
import com.landalia.t_saas.message.PenetrateIotDevice;

/**
 * Binds to a SmartAlertView through IotBasePresenter, whose inherited view field is read in every
 * result callback.
 */
public class SmartAlertPresenter extends IotBasePresenter<SmartAlertPresenter.SmartAlertView> {

    /**
     * Target device for most writes; setAiDetectEnabled, setCryDetectEnabled and
     * notifyAiDetectUpdate take their own deviceId parameter, which shadows this field inside
     * them.
     */
    public String deviceId;


    public SmartAlertPresenter(SmartAlertView view, String deviceId) {
        super(view);
        this.deviceId = deviceId;
    }

    /**
     * Delegates the whole toggle to AlertOpenUtils and only relays its callback, so the kind,
     * error code and intended state shown to the view are the ones AlertOpenUtils reports.
     */
    public void setAlertOpen(final int alertType, final boolean open) {
        AlertOpenUtils.openOrCloseAlert(deviceId, alertType, open, (kindType, errorCode, want2Open) -> {
            if (view == null) {
                return;
            }
            view.onAlertResult(kindType, errorCode, want2Open);
        });
    }

    /**
     * Pushes an alert result to the view without touching the device, using the same callback as
     * setAlertOpen so both paths reach the view identically.
     */
    public void notifyAlertState(int kindType, int errorCode, boolean want2Open) {
        if (view == null) {
            return;
        }
        view.onAlertResult(kindType, errorCode, want2Open);
    }

    /**
     * Same delegation as setAlertOpen, but through the push variant of AlertOpenUtils and reported
     * via onPushResult.
     */
    public void setPushOpen(final int alertType, final boolean open) {
        AlertOpenUtils.openOrClosePush(deviceId, alertType, open, (kindType, errorCode, want2Open) -> {
            if (view == null) {
                return;
            }
            view.onPushResult(kindType, errorCode, want2Open);
        });
    }

    public void setRbLightEnabled(final int alertType, final boolean open) {
        // The rear-light flag uses 2 for on and 1 for off; for example open=true writes "2", and
        // on success the cache's rbLightEn becomes 2 after parseInt.
        final String value = open ? "2" : "1";
        IotDeviceWriteUtils.getInstance().writeRBLightEn(deviceId, value, new IotDeviceWriteUtils.OnDeviceWriteListener() {
            @Override
            public void onWriteSuccess() {
                // The cache is patched only when ProWritable, guardParm and param are all present;
                // if any is missing the cache stays as it was, yet the view below is still told
                // the write succeeded.
                ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId);
                if (proWritable != null && proWritable.guardParm != null && proWritable.guardParm.param != null) {
                    proWritable.guardParm.param.rbLightEn = GwNumUtils.INSTANCE.parseInt(value);
                    DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, proWritable);
                }
                if (view != null) {
                    // Error 0 means success; note the argument order puts errorCode first, unlike
                    // onAlertResult and onPushResult.
                    view.onRbLightResult(0, alertType, open);
                }
            }

            @Override
            public void onWriteFailed(int errorCode, String errorMsg) {
                if (view != null) {
                    view.onRbLightResult(errorCode, alertType, open);
                }
            }
        });
    }

    public void setHumanDetectEnabled(final int alertType, final boolean open) {
        // Human detection shares the 2 = on, 1 = off encoding with the rear light.
        final String value = open ? "2" : "1";
        IotDeviceWriteUtils.getInstance().writeHumanDetectEn(deviceId, value, new IotDeviceWriteUtils.OnDeviceWriteListener() {
            @Override
            public void onWriteSuccess() {
                ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId);
                if (proWritable != null && proWritable.guardParm != null && proWritable.guardParm.param != null) {
                    proWritable.guardParm.param.humanDetectEn = GwNumUtils.INSTANCE.parseInt(value);
                    DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, proWritable);
                }
                if (view != null) {
                    view.onHumanDetectResult(0, alertType, open);
                }
            }

            @Override
            public void onWriteFailed(int errorCode, String errorMsg) {
                if (view != null) {
                    view.onHumanDetectResult(errorCode, alertType, open);
                }
            }
        });
    }

    public void setLightEnabled(final int alertType, final boolean open) {
        // Unlike the two setters above, this flag is written as 1 for on and 0 for off, so the
        // cached lightEn ends up 1 or 0.
        final String value = open ? "1" : "0";
        IotDeviceWriteUtils.getInstance().writeLightEn(deviceId, value, new IotDeviceWriteUtils.OnDeviceWriteListener() {
            @Override
            public void onWriteSuccess() {
                ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId);
                if (proWritable != null && proWritable.guardParm != null && proWritable.guardParm.param != null) {
                    proWritable.guardParm.param.lightEn = GwNumUtils.INSTANCE.parseInt(value);
                    DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, proWritable);
                }
                if (view != null) {
                    view.onLightResult(0, alertType, open);
                }
            }

            @Override
            public void onWriteFailed(int errorCode, String errorMsg) {
                if (view != null) {
                    view.onLightResult(errorCode, alertType, open);
                }
            }
        });
    }

    /**
     * The mode is sent as its decimal string and cached unchanged as the int mtEn; for example
     * trackMode 3 writes "3" and sets mtEn to 3.
     */
    public void setMotionTrackMode(final int trackMode) {
        RaltaraLogUtils.i("SmartAlertPresenter", "setObject trackMode:" + trackMode + ",deviceId:" + deviceId);
        IotDeviceWriteUtils.getInstance().writeMotionTrack(deviceId, String.valueOf(trackMode), new IotDeviceWriteUtils.OnDeviceWriteListener() {
            @Override
            public void onWriteSuccess() {
                ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId);
                if (proWritable != null && proWritable.guardParm != null && proWritable.guardParm.param != null) {
                    proWritable.guardParm.param.mtEn = trackMode;
                    DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, proWritable);
                }
                if (view != null) {
                    view.onMotionTrackResult(0);
                }
            }

            @Override
            public void onWriteFailed(int errorCode, String errorMsg) {
                if (view != null) {
                    view.onMotionTrackResult(errorCode);
                }
            }
        });
    }

    /**
     * The alertType itself is written and cached as aiDetectEn, not a boolean; open is never sent
     * to the device and only reaches the view through onAiDetectExtra after a successful write.
     */
    public void setAiDetectEnabled(final String deviceId, final int alertType, final boolean open) {
        IotDeviceWriteUtils.getInstance().writeAiDetect(deviceId, String.valueOf(alertType), new IotDeviceWriteUtils.OnDeviceWriteListener() {
            @Override
            public void onWriteSuccess() {
                ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId);
                if (proWritable != null && proWritable.guardParm != null && proWritable.guardParm.param != null) {
                    proWritable.guardParm.param.aiDetectEn = alertType;
                    DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, proWritable);
                }
                if (view != null) {
                    // onDetectStateChanged carries only success or failure (true here, false in
                    // onWriteFailed); no error code reaches the view.
                    view.onDetectStateChanged(true);
                    view.onAiDetectExtra(open);
                }
            }

            @Override
            public void onWriteFailed(int errorCode, String errorMsg) {
                if (view != null) {
                    view.onDetectStateChanged(false);
                }
            }
        });
    }

    /**
     * soundEn is written as its decimal string and cached as given; 0 additionally triggers
     * closeVoice on success.
     */
    public void setSoundEnabled(final int soundEn) {
        IotDeviceWriteUtils.getInstance().writeSoundEn(deviceId, String.valueOf(soundEn), new IotDeviceWriteUtils.OnDeviceWriteListener() {
            @Override
            public void onWriteSuccess() {
                ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId);
                if (proWritable != null && proWritable.guardParm != null && proWritable.guardParm.param != null) {
                    proWritable.guardParm.param.soundEn = soundEn;
                    DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, proWritable);
                }
                if (view != null) {
                    view.onSoundResult(0, soundEn);
                    // closeVoice runs only inside the view null check, so a sound-off write that
                    // completes after the view is gone does not close the voice channel.
                    if (soundEn == 0) {
                        closeVoice();
                    }
                }
            }

            @Override
            public void onWriteFailed(int errorCode, String errorMsg) {
                if (view != null) {
                    view.onSoundResult(errorCode, soundEn);
                }
            }
        });
    }

    public void setCryDetectEnabled(final String deviceId, final boolean open) {
        // Cry detection uses 2 for on and 1 for off; the same int is both written, as a string,
        // and stored in cryDetectEn.
        final int cryDetectValue = open ? 2 : 1;
        IotDeviceWriteUtils.getInstance().writeCryDetect(deviceId, String.valueOf(cryDetectValue), new IotDeviceWriteUtils.OnDeviceWriteListener() {
            @Override
            public void onWriteSuccess() {
                ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId);
                if (proWritable != null && proWritable.guardParm != null && proWritable.guardParm.param != null) {
                    proWritable.guardParm.param.cryDetectEn = cryDetectValue;
                    DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, proWritable);
                }
                if (view != null) {
                    view.onDetectStateChanged(true);
                }
            }

            @Override
            public void onWriteFailed(int errorCode, String errorMsg) {
                if (view != null) {
                    view.onDetectStateChanged(false);
                }
            }
        });
    }

    /**
     * Looks up the penetrate component through the mediator; if none is registered the call does
     * nothing, and both the reply and any error are ignored, so callers get no feedback.
     */
    public final void closeVoice() {
        PenetrateIotDevice penetrateIImpl = GwCompoMediator.getInstance()
                .getCompoApi(IDevIotPenetrateApi.class);
        if (penetrateIImpl != null) {
            penetrateIImpl.closeVoice(deviceId, new OnPenetrateListener<String>() {
                @Override
                public void onPenetrateSuccess(String reply) {

                }

                @Override
                public void onPenetrateError(int errorCode) {

                }
            });
        }
    }

    /**
     * Sensitivity is passed through as its decimal string and cached as mdSen; a failure is also
     * logged with the device's error message before the view is told.
     */
    public void setMdSensitivity(int sensitivity) {
        IotDeviceWriteUtils.getInstance().writeMDSensitity(deviceId, String.valueOf(sensitivity), new IotDeviceWriteUtils.OnDeviceWriteListener() {
            @Override
            public void onWriteSuccess() {
                ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId);
                if (proWritable != null && proWritable.guardParm != null && proWritable.guardParm.param != null) {
                    proWritable.guardParm.param.mdSen = sensitivity;
                    DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, proWritable);
                }
                if (view != null) {
                    // openSensitity receives 0 for success or the write's error code, the same
                    // convention as the other result callbacks.
                    view.openSensitity(0);
                }
            }

            @Override
            public void onWriteFailed(int errorCode, String errorMsg) {
                RaltaraLogUtils.e("SmartAlertPresenter", "setMdSensitivity errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                if (view != null) {
                    view.openSensitity(errorCode);
                }
            }
        });
    }

    /**
     * Performs no device write; it forwards the AI-detect state to the monitor component when the
     * mediator can supply one, and silently does nothing otherwise.
     */
    public void notifyAiDetectUpdate(String deviceId, boolean enabled, boolean isReversalDetect) {
        IMonitorCompoApi monitorCompoApi = GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi.class);
        if (monitorCompoApi != null) {
            monitorCompoApi.onDevAiDetectUpdate(deviceId, enabled, isReversalDetect);
        }
    }

    /**
     * Result callbacks the presenter drives; where an error code is passed, 0 means the write
     * succeeded and any other value is the code from the failed write.
     */
    public interface SmartAlertView extends IotBasePresenter.IView {
        void onAlertResult(int alertType, int errorCode,boolean want2Open);

        void onPushResult(int alertType, int errorCode,boolean wantOpen);

        /**
         * For the rear light, human-detect and light callbacks, enabled is the requested state and
         * is passed on failure too, so the view must check errorCode before trusting it.
         */
        void onRbLightResult(int errorCode,int alertType, boolean enabled);

        void onHumanDetectResult(int errorCode,int alertType, boolean enabled);

        void onLightResult(int errorCode, int alertType, boolean enabled);

        void onMotionTrackResult(int errorCode);

        void onDetectStateChanged(boolean isAiDetect);

        /**
         * soundType receives the soundEn value that was requested, whether the write succeeded or
         * not.
         */
        void onSoundResult(int error,int soundType);

        void onAiDetectExtra(boolean open);

        void openSensitity(int error);
    }
}
