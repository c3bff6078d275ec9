/*
 * Keeps the locally cached device model in step with updates from the cloud, keyed by a label that
 * names which part of the model the JSON value holds. updateDevModelInfo sends labels containing
 * "ProReadonly", "ProWritable" or "ProConst" to a part updater, which patches that cached part
 * from DeviceInfoUtils and stores it back; any other label is parsed as a whole ModelInfo. A full
 * update takes read-only sections stamped 0 from the cache, stores the model, notifies the status
 * listener, and may start follow-up writes to the device (push interval, multi-flip). The static
 * hasSendBroad flag is shared by every device for the life of the class.
 */
package com.landalia.compo_impl_dev_setting.iotvideo.kits;

import android.content.Intent;
import android.text.TextUtils;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_backstage_task.api.IBackstageTaskApi;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.compo_dev_setting.listener.IDevStatusListener;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_json_kit.GsonKit;
import com.landalia.t_saas.bean.ModelInfo;
import com.landalia.t_saas.bean.ProConst;
import com.landalia.t_saas.bean.ProReadOnly;
import com.landalia.t_saas.bean.ProUser;
import com.landalia.t_saas.bean.ProWritable;
import com.landalia.t_saas.kits.dev_model.IotDeviceUserUtils;
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils;
import com.landalia.t_saas.kits.dev_model.OnWriteUserListener;

public class IotReadInfoUtils {

    private static final String TAG = "IotReadInfoUtils";

    /**
     * Set after the first full model update, so the friends-state broadcast goes out once per
     * loaded class, not once per device or per update.
     */
    private static boolean hasSendBroad = false;

    /**
     * Push interval written by setPushIntervalTime; it is parsed to the int -180 when mirrored
     * into the cached almEvtNoDisturb.
     */
    private static final String DEFAULT_PUSH_TIME = "-180";

    /**
     * Writes a first multi-flip value when the device has none (multiFlip 0), built from the
     * single flip flag and the camera count. The write is fire-and-forget: on success the cached
     * writable is patched, and on failure nothing changes, so a later full update tries again
     * while multiFlip stays 0.
     */
    private static void initMultiFlip(String devId, ProWritable.VideoParam.Param param) {
        if (param == null) {
            return;
        }
        if (param.multiFlip == 0) {
            int flipResult = param.flip;
            int camCount = DeviceInfoUtils.getInstance().getCamCount(devId);
            // Worked values: flip 0 gives 1 whatever the count; flip 1 gives 3 with one camera, 7
            // with two cameras, and 7|8 = 15 with three or more.
            int multiFlip = 1;
            if (flipResult > 0) {
                multiFlip = camCount > 1 ? 7 : 3;
                if (camCount > 2) {
                    multiFlip = multiFlip | 8;
                }
            }
            // Copied to a final local so the anonymous listener can capture it.
            final int finalMultiFlip = multiFlip;
            IotDeviceWriteUtils.getInstance().writeMultiFlip(devId, String.valueOf(multiFlip), false,
                    new IotDeviceWriteUtils.OnDeviceWriteListener() {
                        @Override
                        public void onWriteSuccess() {
                            // Patches whatever writable the cache holds when the write completes,
                            // then stores it back; if any level is missing, the cache is left as
                            // is.
                            ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(devId);
                            if (proWritable != null && proWritable.videoParam != null && proWritable.videoParam.param != null) {
                                proWritable.videoParam.param.multiFlip = finalMultiFlip;
                                DeviceInfoUtils.getInstance().refreshProWritAble(devId, proWritable);
                            }
                        }

                        @Override
                        public void onWriteFailed(int errorCode, String errorMsg) {

                        }
                    });
        }
    }

    /**
     * Merges a newly received read-only block with the local one: any section (connection, TF
     * card, power) that arrived with timestamp 0 is taken from the old block instead. Sections
     * that are null in newInfo stay null; only non-null sections with t or time 0 are replaced.
     * newInfo is changed in place and returned; if either argument is null, newInfo comes back
     * unchanged, so with no old block the server data passes through as is.
     */
    private static ProReadOnly refreshInfoWithTimeError(ProReadOnly oldInfo, ProReadOnly newInfo) {
        if (oldInfo == null || newInfo == null) {
            return newInfo;
        }
        if (newInfo.connectInfo != null && newInfo.connectInfo.t == 0) {
            RaltaraLogUtils.i(TAG, "server connectInfo time is 0, use local data");
            newInfo.connectInfo = oldInfo.connectInfo;
        }
        if (newInfo.tfCardInfo != null && newInfo.tfCardInfo.t == 0) {
            RaltaraLogUtils.i(TAG, "server tfCardInfo time is 0, use local data");
            newInfo.tfCardInfo = oldInfo.tfCardInfo;
        }
        if (newInfo.power != null && newInfo.power.time == 0) {
            RaltaraLogUtils.i(TAG, "server power time is 0, use local data");
            newInfo.power = oldInfo.power;
        }
        return newInfo;
    }

    /**
     * Asks the device to use the DEFAULT_PUSH_TIME interval and, on success, mirrors that value
     * into the cached user properties. Errors are ignored, so the cache keeps its earlier value.
     */
    public static void setPushIntervalTime(final String devId) {
        IotDeviceUserUtils.getInstance().modifyPush(devId, DEFAULT_PUSH_TIME, new OnWriteUserListener() {
            @Override
            public void onWriteUserSuccess() {
                ProUser proUser = DeviceInfoUtils.getInstance().getProUser(devId);
                if (proUser != null && proUser.buildIn != null && proUser.buildIn.value != null) {
                    proUser.buildIn.value.almEvtNoDisturb = GwNumUtils.INSTANCE.parseInt(DEFAULT_PUSH_TIME);
                    DeviceInfoUtils.getInstance().refreshProUser(devId, proUser);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Labels are matched by substring in a fixed order, so a label containing both "ProReadonly"
     * and another key takes the read-only path; anything else is treated as a full ModelInfo JSON.
     * listener may be null and is used only by the read-only and full paths.
     */
    public static void updateDevModelInfo(String devId, String label, String value, IDevStatusListener listener) {
        if (label.contains("ProReadonly")) {
            updateReadOnlyPart(devId, label, value, listener);
        } else if (label.contains("ProWritable")) {
            updateReadWritePart(devId, label, value);
        } else if (label.contains("ProConst")) {
            updateProConstPart(devId, label, value);
        } else {
            // A value that does not parse to a ModelInfo is dropped without touching the cache.
            ModelInfo modelInfo = GsonKit.Companion.jsonToEntity(value, ModelInfo.class);
            if (modelInfo == null) {
                return;
            }
            ModelInfo localModelInfo = DeviceInfoUtils.getInstance().getDeviceInfo(devId);
            // Merging happens only when both the new and the cached model carry a read-only block,
            // so sections the server stamps 0 fall back to cached ones instead of overwriting
            // them.
            if (localModelInfo != null && modelInfo.getReadOnly() != null && localModelInfo.getReadOnly() != null) {
                modelInfo.setReadOnly(refreshInfoWithTimeError(localModelInfo.getReadOnly(), modelInfo.getReadOnly()));
            }
            DeviceInfoUtils.getInstance().addModelInfo(devId, modelInfo);
            // A no-disturb value of 0 starts a write of the default interval; once that write
            // succeeds the cached value becomes -180, and later updates skip this step unless the
            // server again reports 0.
            if (modelInfo.getProUser() != null && modelInfo.getProUser().buildIn != null && modelInfo.getProUser().buildIn.value != null
                    && modelInfo.getProUser().buildIn.value.almEvtNoDisturb == 0) {
                setPushIntervalTime(devId);
            }
            // Here the raw online value is passed on, without the 2-to-1 mapping used by the
            // read-only part updater; the MCU version is reported only when non-empty.
            if (modelInfo.getReadOnly() != null && listener != null) {
                if (modelInfo.getReadOnly().online != null) {
                    listener.onDevStatus(devId, modelInfo.getReadOnly().online.value, modelInfo.getReadOnly().online.t);
                }
                if (modelInfo.getReadOnly().devInfo != null && modelInfo.getReadOnly().devInfo.stVal != null) {
                    String ver = modelInfo.getReadOnly().devInfo.stVal.mcuVer;
                    if (!TextUtils.isEmpty(ver)) {
                        listener.onDevMcuVersion(devId, ver);
                    }
                }
            }
            // The software version comes from the constant part; an empty version is not reported.
            if (modelInfo.getDeviceConst() != null && listener != null) {
                ProConst.VersionInfo devConst = modelInfo.getDeviceConst().versionInfo;
                if (devConst != null && !TextUtils.isEmpty(devConst.swVer)) {
                    listener.onDevVersion(devId, devConst.swVer);
                }
            }
            if (!hasSendBroad) {
                AppEnv.APP.sendBroadcast(new Intent("com.prinodex.GET_FRIENDS_STATE"));
                hasSendBroad = true;
            }
            // Requested after the model is cached on every full update, with no result callback.
            IotDeviceReadUtils.getInstance().readDeviceOnlineType(devId, null);
            if (modelInfo.getWritable() != null && modelInfo.getWritable().videoParam != null && modelInfo.getWritable().videoParam.param != null) {
                initMultiFlip(devId, modelInfo.getWritable().videoParam.param);
            }
        }
    }

    /**
     * Replaces only the version info, and only for label "ProConst._versionInfo"; other ProConst
     * labels store the cached block back unchanged. If the value fails to parse, the cached
     * versionInfo becomes null. When no ProConst is cached, nothing is stored and no broadcast is
     * sent.
     */
    private static void updateProConstPart(String devId, String label, String value) {
        ProConst oldConst = DeviceInfoUtils.getInstance().getProConst(devId);
        if ("ProConst._versionInfo".equals(label)) {
            ProConst.VersionInfo versionInfo = GsonKit.Companion.jsonToEntity(value, ProConst.VersionInfo.class);
            if (oldConst != null) {
                oldConst.versionInfo = versionInfo;
            }
        }
        if (oldConst != null) {
            DeviceInfoUtils.getInstance().refreshProConst(devId, oldConst);
            if ("ProConst._versionInfo".equals(label)) {
                AppEnv.APP.sendBroadcast(new Intent("iot_refresh_device_version"));
            }
        }
    }

    /**
     * Patches the cached read-only block for three labels; any other label containing
     * "ProReadonly" stores the cached block back unchanged.
     */
    private static void updateReadOnlyPart(String devId, String label, String value, IDevStatusListener listener) {
        // Status reported in place of the value 2 in both online paths.
        int onLineStatus = 1;
        ProReadOnly oldReadOnly = DeviceInfoUtils.getInstance().getProReadOnly(devId);
        switch (label) {
            case "ProReadonly.tfInfo":
                ProReadOnly.TFCardInfo tfCardInfo = GsonKit.Companion.jsonToEntity(value, ProReadOnly.TFCardInfo.class);
                // TF card data with timestamp 0 is ignored, and the cached card info is kept.
                if (oldReadOnly != null && tfCardInfo != null && tfCardInfo.t != 0) {
                    oldReadOnly.tfCardInfo = tfCardInfo;
                }
                break;
            case "ProReadonly._online":
                ProReadOnly.ReadValue readValue = GsonKit.Companion.jsonToEntity(value, ProReadOnly.ReadValue.class);
                // An online update without a timestamp is discarded outright: no cache write and
                // no listener call.
                if (readValue == null || readValue.t == 0) {
                    return;
                }
                if (oldReadOnly != null) {
                    oldReadOnly.online = readValue;
                }
                if (listener != null) {
                    // a status of 2 is reported as onLineStatus
                    listener.onDevStatus(devId, 2 == readValue.value ? onLineStatus : readValue.value, readValue.t);
                }
                break;
            // For a whole block the listener hears the server's online state before the merge. If
            // nothing was cached, the parsed block is stored as is; if parsing failed, the merge
            // returns null and the cache is not touched.
            case "ProReadonly":
                ProReadOnly readOnly = GsonKit.Companion.jsonToEntity(value, ProReadOnly.class);
                if (readOnly != null && readOnly.online != null && listener != null) {
                    listener.onDevStatus(devId, 2 == readOnly.online.value ? onLineStatus : readOnly.online.value, readOnly.online.t);
                }
                oldReadOnly = refreshInfoWithTimeError(oldReadOnly, readOnly);
                break;
        }
        if (oldReadOnly != null) {
            DeviceInfoUtils.getInstance().refreshReadOnly(devId, oldReadOnly);
        }
    }

    /**
     * Patches one field of the cached writable block per label and stores it back; unknown labels
     * store it unchanged, and nothing is stored when no writable is cached. For every label except
     * the time zone, a value that fails to parse sets the field to null.
     */
    private static void updateReadWritePart(String devId, String label, String value) {
        ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(devId);
        switch (label) {
            case "ProWritable._cloudStoage":
                ProWritable.CloudStoageBean updateStorage = GsonKit.Companion.jsonToEntity(value, ProWritable.CloudStoageBean.class);
                if (proWritable != null) {
                    proWritable.cloudStroage = updateStorage;
                }
                break;
            case "ProWritable.guardParm.setVal.plan":
                ProWritable.Plan updatePlans = GsonKit.Companion.jsonToEntity(value, ProWritable.Plan.class);
                if (proWritable != null) {
                    // The plan sits under guardParm.param in the cached block, not at top level.
                    proWritable.guardParm.param.plan = updatePlans;
                }
                break;
            case "ProWritable.timeZone":
                ProWritable.TimeZone timeZone = GsonKit.Companion.jsonToEntity(value, ProWritable.TimeZone.class);
                if (proWritable != null && timeZone != null) {
                    proWritable.timeZone = timeZone;
                    // A time zone with time 0 asks the backstage task component, if one is
                    // registered, to apply its default time zone for the device; the parsed zone
                    // is still stored.
                    if (timeZone.time == 0) {
                        IBackstageTaskApi backstageTaskApi = GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi.class);
                        if (backstageTaskApi != null) {
                            backstageTaskApi.setDefaultTimeZone(devId);
                        }
                    }
                }
                break;
            case "ProWritable.csVideoRes":
                ProWritable.WriteIntValue recode = GsonKit.Companion.jsonToEntity(value, ProWritable.WriteIntValue.class);
                if (proWritable != null) {
                    proWritable.recordRes = recode;
                }
                break;
            case "ProWritable.volume":
                ProWritable.WriteIntValue volume = GsonKit.Companion.jsonToEntity(value, ProWritable.WriteIntValue.class);
                if (proWritable != null) {
                    proWritable.volume = volume;
                }
                break;
            case "ProWritable.antiFlickerSwitch":
                ProWritable.WriteIntValue antiFlick = GsonKit.Companion.jsonToEntity(value, ProWritable.WriteIntValue.class);
                if (proWritable != null) {
                    proWritable.antiFlick = antiFlick;
                }
                break;
        }
        if (proWritable != null) {
            DeviceInfoUtils.getInstance().refreshProWritAble(devId, proWritable);
            // Only cloud storage changes are broadcast; other writable changes just update the
            // cache.
            if ("ProWritable._cloudStoage".equals(label)) {
                AppEnv.APP.sendBroadcast(new Intent("refresh_setting_cloud"));
            }
        }
    }
}
