/*
 * Turns settings-screen toggles into device writes for alarm event reporting, cloud video upload,
 * push interval and guard alert, and mirrors each successful write into the cached writable or
 * user properties. Results go back through the listener along with the caller's position, so the
 * caller can match each result to its row. openUploadVideo chains into applyAlertSetting, so
 * switching video upload also rewrites the alarm event setting, and the listener is called once,
 * from whichever write ends the chain. The enums hold the wire values for each switch.
 */
package com.landalia.compo_impl_dev_setting.utils;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_dev_list.api.IDevListApi;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.compo_dev_setting.listener.NordaRelListener;
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils;
import com.landalia.contact.Contact;
import com.landalia.database_shared.olddb.contact.ContactDB;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_json_kit.GsonUtils;
import com.landalia.t_saas.bean.ProWritable;
import com.landalia.t_saas.kits.dev_model.IoTDevInfoUtils;
import com.landalia.t_saas.kits.dev_model.IotDeviceUserUtils;
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils;
import com.landalia.t_saas.kits.dev_model.OnWriteUserListener;

import org.jetbrains.annotations.NotNull;

public class AlertOpenUtils {
    private static final String TAG = "AlertOpenUtils";

    /**
     * Value written to the alarm event enable field by writeEventSetting; hasOpenUpload counts the
     * alarm event as on only when the cached value equals it.
     */
    public static final int PAAS_ALERT_OPEN_STATUS = 3;

    /**
     * Always writes enable = PAAS_ALERT_OPEN_STATUS; isOpenAlert only picks the image upload flag,
     * 1 to upload or 0 to pause. The Setting is sent as JSON. Both outcomes pass false as the
     * third listener argument whatever was asked for; the cache is patched only on success and
     * only if its alarm event block exists.
     */
    private static void writeEventSetting(final String devId, final int position, boolean isOpenAlert,
                                          final NordaRelListener.OnOpenAlertListener listener) {
        ProWritable.AlmEvtSetting.Setting setting = new ProWritable.AlmEvtSetting.Setting();
        final int uploadImgOpen = isOpenAlert ? ImgUploadStatus.UPLOAD.status : ImgUploadStatus.PAUSE.status;
        setting.enable = PAAS_ALERT_OPEN_STATUS;
        setting.uploadImgEna = uploadImgOpen;
        String setAlert = GsonUtils.entity2Json(setting);
        IotDeviceWriteUtils.getInstance().writePassAlert(devId, setAlert, new IotDeviceWriteUtils.OnDeviceWriteListener() {
            @Override
            public void onWriteSuccess() {
                ProWritable proWritable = IoTDevInfoUtils.getInstance().getProWritable(devId);
                if (proWritable != null && proWritable.almEvtSetting != null && proWritable.almEvtSetting.setVal != null) {
                    proWritable.almEvtSetting.setVal.enable = PAAS_ALERT_OPEN_STATUS;
                    proWritable.almEvtSetting.setVal.uploadImgEna = uploadImgOpen;
                    IoTDevInfoUtils.getInstance().refreshProWritAble(devId, proWritable);
                }
                listener.onResult(0, position, false);
                RaltaraLogUtils.i(TAG, "writeEventSetting success");
            }

            @Override
            public void onWriteFailed(int errorCode, String errorMsg) {
                listener.onResult(errorCode, position, false);
                RaltaraLogUtils.i(TAG, "writeEventSetting failed:" + errorCode);
            }
        });
    }

    /**
     * Writes the cloud video pause flag (0 to upload, 1 to pause). On success it always goes on to
     * applyAlertSetting, even when the cached block is missing, so the listener's result comes
     * from the alarm event write. A failed video write reports its error code and ends the chain
     * there.
     */
    public static void openUploadVideo(final String devId, final int position, final boolean open,
                                       final NordaRelListener.OnOpenAlertListener listener) {
        int value = open ? VideoUploadStatus.UPLOAD.status : VideoUploadStatus.PAUSE.status;
        IotDeviceWriteUtils.getInstance().writeUploadVideo(devId, String.valueOf(value), new IotDeviceWriteUtils.OnDeviceWriteListener() {
            @Override
            public void onWriteSuccess() {
                ProWritable proWritable = IoTDevInfoUtils.getInstance().getProWritable(devId);
                if (proWritable != null && proWritable.cloudStroage != null && proWritable.cloudStroage.storage != null) {
                    proWritable.cloudStroage.storage.pause = value;
                    IoTDevInfoUtils.getInstance().refreshProWritAble(devId, proWritable);
                    RaltaraLogUtils.i(TAG, "openUploadVideo success");
                    applyAlertSetting(devId, position, open, listener);
                } else {
                    RaltaraLogUtils.e(TAG, "openUploadVideo failed: writable is null");
                    applyAlertSetting(devId, position, open, listener);
                }
            }

            @Override
            public void onWriteFailed(int errorCode, String errorMsg) {
                listener.onResult(errorCode, position, false);
                RaltaraLogUtils.e(TAG, "openUploadVideo failed:" + errorCode);
            }
        });
    }

    /**
     * True only when the cached alarm event enable equals 3 and video or image upload is on. For
     * example, enable 3 with video paused and image 1 gives true, while enable 1 gives false
     * whatever the upload flags are.
     */
    public static boolean hasOpenUpload(String devId) {
        boolean uploadVideo = DeviceInfoUtils.getInstance().getUploadVideo(devId);
        boolean almEvent = DeviceInfoUtils.getInstance().getPaasAlertType(devId) == PAAS_ALERT_OPEN_STATUS;
        boolean uploadImg = DeviceInfoUtils.getInstance().getUploadImgStatus(devId) == ImgUploadStatus.UPLOAD.status;
        return (almEvent && (uploadVideo || uploadImg));
    }

    public static boolean hasOpenAlert(String devId) {
        return DeviceInfoUtils.getInstance().isAlertOpen(devId);
    }

    /**
     * Flips the push setting by writing the negated cached status: a cached 180 writes "-180", and
     * a cached -180 writes "180". open is only passed back to the listener. On success the device
     * cache is updated first, then the contact's defenceState is saved to the contact database; if
     * the dev list component or the contact is missing, the listener gets -1 even though the write
     * and the cache update succeeded.
     */
    public static void openOrClosePush(String devId, final int position, final boolean open,
                                       @NotNull final NordaRelListener.OnOpenPushListener listener) {
        final int status = DeviceInfoUtils.getInstance().getPushStatus(devId);
        IotDeviceUserUtils.getInstance().modifyPush(devId, String.valueOf(-status), new OnWriteUserListener() {
            @Override
            public void onWriteUserSuccess() {
                DeviceInfoUtils.getInstance().refreshDevicePushTime(devId, -status);
                IDevListApi iDevListCompoApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
                if (iDevListCompoApi != null) {
                    Contact contact = iDevListCompoApi.obtainDevInfoWithDevId(devId);
                    if (contact != null) {
                        contact.defenceState = -status;
                        ContactDB.updateContact(AppEnv.APP, contact);
                        listener.onResult(0, position, open);
                        return;
                    }
                }
                listener.onResult(-1, position, open);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onResult(code, position, open);
            }
        });
    }

    /**
     * Writes 1 or 0 for the guard alert, mirrors it into guardParm.param.enable on success, and
     * reports 0 with the requested state; on failure the device's error code is passed on and the
     * cache is untouched.
     */
    public static void openOrCloseAlert(String devId, final int position, final boolean open,
                                        final NordaRelListener.OnOpenAlertListener listener) {
        int status = open ? AlertOpenStatus.OPEN.status : AlertOpenStatus.CLOSE.status;
        IotDeviceWriteUtils.getInstance().writeSassAlert(devId, String.valueOf(status), new IotDeviceWriteUtils.OnDeviceWriteListener() {
            @Override
            public void onWriteSuccess() {
                ProWritable proWritable = IoTDevInfoUtils.getInstance().getProWritable(devId);
                if (proWritable != null && proWritable.guardParm != null && proWritable.guardParm.param != null) {
                    proWritable.guardParm.param.enable = open ? GwNumUtils.INSTANCE.parseInt("1") : GwNumUtils.INSTANCE.parseInt("0");
                    IoTDevInfoUtils.getInstance().refreshProWritAble(devId, proWritable);
                }
                listener.onResult(0, position, open);
            }

            @Override
            public void onWriteFailed(int errorCode, String errorMsg) {
                listener.onResult(errorCode, position, open);
            }
        });
    }

    /**
     * Shared step that turns the alarm event setting on, with open choosing image upload; it is
     * public, so it can be called without the video write.
     */
    public static void applyAlertSetting(final String devId, final int position, final boolean open, NordaRelListener.OnOpenAlertListener listener) {
        writeEventSetting(devId, position, open, listener);
    }

    /**
     * Video uses the inverse encoding of ImgUploadStatus: 0 means upload and 1 means pause here,
     * while images use 1 for upload and 0 for pause.
     */
    public enum VideoUploadStatus {
        UPLOAD(0),
        PAUSE(1);

        final int status;

        VideoUploadStatus(int result) {
            this.status = result;
        }

        public int getStatus() {
            return status;
        }
    }

    public enum ImgUploadStatus {
        UPLOAD(1),
        PAUSE(0);

        final int status;

        ImgUploadStatus(int result) {
            this.status = result;
        }
    }

    /**
     * Wire values for the guard alert switch, which openOrCloseAlert writes as a string.
     */
    public enum AlertOpenStatus {
        OPEN(1),
        CLOSE(0);

        final int status;

        AlertOpenStatus(int result) {
            this.status = result;
        }
    }
}
