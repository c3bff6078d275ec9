package com.landalia.compo_impl_dev_setting.iotvideo.kits;

import android.graphics.PointF;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_dev_list.api.IFListApi;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.base_utils.time.GwTimeUtils;
import com.landalia.compo_dev_setting.api.DevModelInfoType;
import com.landalia.compo_dev_setting.api.OnDevModelInfoChangedListener;
import com.landalia.compo_impl_dev_setting.utils.AlertOpenUtils;
import com.landalia.contact.Contact;
import com.landalia.iotvideo.message.MessageMgr;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_json_kit.GsonUtils;
import com.landalia.lib_utils.bit.BitUtils;
import com.landalia.t_saas.bean.Action;
import com.landalia.t_saas.bean.DevFunCode;
import com.landalia.t_saas.bean.ModelInfo;
import com.landalia.t_saas.bean.ProConst;
import com.landalia.t_saas.bean.ProReadOnly;
import com.landalia.t_saas.bean.ProUser;
import com.landalia.t_saas.bean.ProWritable;
import com.landalia.t_saas.bean.action.CameraOn;
import com.landalia.t_saas.bean.action.CameraOnStatus;
import com.landalia.t_saas.bean.local.NotifyDevModelPath;
import com.landalia.t_saas.bean.penetrate.Device;
import com.landalia.t_saas.bean.prowritable.AIModel;
import com.landalia.t_saas.bean.prowritable.AIModelGesture;
import com.landalia.t_saas.bean.prowritable.AiDetectType;
import com.landalia.t_saas.bean.prowritable.RecordEventSettingParam;
import com.landalia.t_saas.bean.prowritable.ScreenSwitch;
import com.landalia.t_saas.bean.prowritable.ShowDetectType;
import com.landalia.t_saas.bean.prowritable.SupportWorkModeType;
import com.landalia.t_saas.bean.prowritable.TimeSwitchParm;
import com.landalia.t_saas.bean.prowritable.WorkMode;
import com.landalia.t_saas.bean.readonly.BatteryShowType;
import com.landalia.t_saas.kits.dev_model.IoTDevInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Singleton: the map and the listener list are instance fields, so every caller must reach them
 * through getInstance, which also loads the persisted cache exactly once before the instance
 * becomes visible.
 */
public class DeviceInfoUtils {

    /**
     * Volatile so that a thread reading the field outside the lock in getInstance sees a fully
     * built instance whose map has already been filled by loadCache.
     */
    private static volatile DeviceInfoUtils INSTANCE;
    private final String TAG = "DeviceInfoUtils";

    // --- 1. 数据存储 ---
    private final Map<String, ModelInfo> modelInfos = new HashMap<>();
    /**
     * Listeners are kept in registration order; addOnDevModelInfoChangedListener rejects null and
     * entries already present, and callOnDevModelInfoChangedListener calls them one after another
     * on the thread that changed the data.
     */
    private List<OnDevModelInfoChangedListener> onDevModelInfoChangedListeners = new ArrayList<>();

    // --- 2. 常量定义 ---
    // 透传报警类型
    public static final int PASS_ALERT_TYPE_ONE = 3;
    public static final int PASS_ALERT_TYPE_TWO = -3;
    public static final int PASS_ALERT_TYPE_THREE = 1;
    /**
     * getPaasAlertType returns this value, -1, when the device has no cached writable data.
     */
    public static final int PASS_ALERT_TYPE_FOUR = -1;

    // 透传开关报警状态
    public static final int SASS_ALERT_OPEN = 1;
    /**
     * isSassOpenAlert compares guardParm.param.enable only with SASS_ALERT_OPEN, so this value and
     * any value other than 1 both read as closed.
     */
    public static final int SASS_ALERT_CLOSE = 0;
    // 开启推流
    public static final int OPEN_PUSH_STREAM = 0;
    // 暂停推流
    public static final int PAUSE_PUSH_STREAM = 1;

    // --- 3. 单例模式 ---
    private DeviceInfoUtils() {
    }

    /**
     * Double-checked locking: the first null test avoids taking the lock once the instance exists,
     * and the second test inside the lock stops two threads that both saw null from building two
     * instances and loading the cache twice.
     */
    public static DeviceInfoUtils getInstance() {
        if (INSTANCE == null) {
            synchronized (DeviceInfoUtils.class) {
                if (INSTANCE == null) {
                    // The cache is loaded into a local instance and only then published, so no
                    // other thread can pick up INSTANCE while its map is still being filled.
                    DeviceInfoUtils instance = new DeviceInfoUtils();
                    instance.loadCache();
                    INSTANCE = instance;
                }
            }
        }
        return INSTANCE;
    }

    // --- 4. 数据管理方法 ---

    private void loadCache() {
        // A null or empty cache leaves the map empty and skips the log line. Cached entries are
        // added with putAll, so a later addModelInfo for the same id replaces them.
        Map<String, ModelInfo> cache = DeviceInfoCacheManager.INSTANCE.getAllModelInfo();
        if (cache != null && !cache.isEmpty()) {
            modelInfos.putAll(cache);
            RaltaraLogUtils.i("DeviceInfoUtils", "loadCache success, count: " + cache.size());
        }
    }

    /**
     * Full replacement of a device's entry; the refresh methods call this only to create an empty
     * entry for an unknown id, then fill one part of it.
     */
    public void addModelInfo(String deviceId, ModelInfo modelInfo) {
        RaltaraLogUtils.i("DeviceInfoUtils", "addModelInfo: deviceId=" + deviceId);
        // The previous entry must be read before put below replaces it, because its OTA version
        // data is carried into the new entry.
        ModelInfo oldModelInfo = modelInfos.get(deviceId);

        // 保持版本信息数据完整性
        if (modelInfo != null && oldModelInfo != null &&
                oldModelInfo.getAction() != null && oldModelInfo.getAction().otaVersion != null) {

            // The merge runs only when both entries exist and the old Action has an otaVersion.
            // Three cases follow: no new Action reuses the whole old Action object; a new Action
            // without otaVersion borrows the old otaVersion object; when both have one, the new
            // version is kept but newVersion and isHaveCheckVersion come from the old one.
            Action action = modelInfo.getAction();
            if (action == null) {
                action = oldModelInfo.getAction();
                modelInfo.setAction(action);
            } else if (action.otaVersion == null) {
                action.otaVersion = oldModelInfo.getAction().otaVersion;
            } else {
                String oldNewVersion = oldModelInfo.getAction().otaVersion.newVersion;
                // The old newVersion survives only while it differs from the old installed
                // version. Example: old version "1.0" with newVersion "1.1" keeps "1.1"; old
                // version "1.1" with newVersion "1.1" clears it to "", so hasNewVersion then
                // reports false.
                if (oldNewVersion != null && !oldNewVersion.equals(oldModelInfo.getAction().otaVersion.version)) {
                    action.otaVersion.newVersion = oldModelInfo.getAction().otaVersion.newVersion;
                } else {
                    action.otaVersion.newVersion = "";
                }
                action.otaVersion.isHaveCheckVersion = oldModelInfo.getAction().otaVersion.isHaveCheckVersion;
            }
        }

        // 根据设备能力更新联系人, 确保本地缓存与设备能力保持一致
        updateDeviceFunc(deviceId, modelInfo);
        // A null modelInfo is stored as well; every getter then sees no entry and returns its
        // default, and the cache save below is skipped with an error log.
        modelInfos.put(deviceId, modelInfo);

        // 通知观察者
        callOnDevModelInfoChangedListener(deviceId, DevModelInfoType.ALL_INFO);
        // Listeners have already run by this point, so during the ALL_INFO callback they see the
        // new entry in this class's map while the IoTDevInfoUtils copy and the persisted cache are
        // written afterwards.
        IoTDevInfoUtils.getInstance().addModelInfo(deviceId, modelInfo);

        // 存缓存
        if (modelInfo != null) {
            DeviceInfoCacheManager.INSTANCE.saveModelInfo(deviceId, modelInfo);
        } else {
            RaltaraLogUtils.e("DeviceInfoUtils", "addModelInfo modelInfo is null");
        }
    }

    /**
     * Copies ProConst.devFuncCfg onto the matching contact of the list component so that
     * getDevConfig's contact fallback agrees with the device. It writes only when the contact
     * exists and its value differs, and does nothing when the list API is not registered with the
     * mediator or the entry has no ProConst.
     */
    public void updateDeviceFunc(String deviceId, ModelInfo modelInfo) {
        if (modelInfo != null) {
            ProConst proConst = modelInfo.getDeviceConst();
            IFListApi listApi = GwCompoMediator.getInstance().getCompoApi(IFListApi.class);
            if (proConst != null && listApi != null) {
                Contact contactById = listApi.getFListInstance().getContactById(deviceId);
                if (contactById != null && contactById.deviceFuncCfg != proConst.devFuncCfg) {
                    contactById.deviceFuncCfg = proConst.devFuncCfg;
                    listApi.getFListInstance().update(contactById);
                }
            }
        }
    }

    /**
     * Drops the id from all three stores: IoTDevInfoUtils, this map and the persisted cache. No
     * listener is notified of the removal.
     */
    public void removeModelInfo(String deviceId) {
        IoTDevInfoUtils.getInstance().removeDevModel(deviceId);
        modelInfos.remove(deviceId);
        DeviceInfoCacheManager.INSTANCE.removeModelInfo(deviceId);
    }

    /**
     * Empties the same three stores as removeModelInfo, for every device at once; listeners stay
     * registered and are not notified.
     */
    public void clear() {
        IoTDevInfoUtils.getInstance().clear();
        modelInfos.clear();
        DeviceInfoCacheManager.INSTANCE.clearAll();
    }

    /**
     * Returns the object held in the map itself, so a caller that changes its fields changes what
     * every later query in this class reads.
     */
    public ModelInfo getDeviceInfo(String deviceId) {
        return modelInfos.get(deviceId);
    }

    // --- 5. 安全访问 Getter 封装 ---

    public ProWritable getProWritable(String deviceId) {
        // Each of these getters returns null both when the id is unknown and when that part of the
        // entry is not filled yet, so callers cannot tell the two cases apart.
        ModelInfo modelInfo = modelInfos.get(deviceId);
        return modelInfo != null ? modelInfo.getWritable() : null;
    }

    public ProConst getProConst(String deviceId) {
        ModelInfo modelInfo = modelInfos.get(deviceId);
        return modelInfo != null ? modelInfo.getDeviceConst() : null;
    }

    public ProUser getProUser(String deviceId) {
        ModelInfo modelInfo = modelInfos.get(deviceId);
        return modelInfo != null ? modelInfo.getProUser() : null;
    }

    public ProReadOnly getProReadOnly(String deviceId) {
        ModelInfo modelInfo = modelInfos.get(deviceId);
        return modelInfo != null ? modelInfo.getReadOnly() : null;
    }

    public Action getAction(String deviceId) {
        ModelInfo modelInfo = modelInfos.get(deviceId);
        return modelInfo != null ? modelInfo.getAction() : null;
    }

    public Device getDevice(String deviceId) {
        ModelInfo modelInfo = modelInfos.get(deviceId);
        return modelInfo != null ? modelInfo.getDevice() : null;
    }

    // --- 6. 业务逻辑判断/判断能力集合 ---

    public boolean isAlarmRBLightOpen(String contactId) {
        // Open only when rbLightEn equals the value parsed from "2"; supportRBLight instead
        // accepts anything above 0, so a value of 1 reads as supported but not open.
        ModelInfo modelInfo = modelInfos.get(contactId);
        boolean isOpen = false;

        if (modelInfo != null) {
            ProWritable entity = modelInfo.getWritable();
            if (entity != null && entity.guardParm != null && entity.guardParm.param != null
                    && entity.guardParm.param.rbLightEn == GwNumUtils.INSTANCE.parseInt("2")) {
                isOpen = true;
            }
        }
        return isOpen;
    }

    public boolean isAlarmLightOpen(String contactId) {
        // Open only when lightEn equals the value parsed from "1"; missing guard parameters read
        // as closed.
        ModelInfo modelInfo = modelInfos.get(contactId);
        boolean isOpen = false;

        if (modelInfo != null) {
            ProWritable entity = modelInfo.getWritable();
            if (entity != null && entity.guardParm != null && entity.guardParm.param != null
                    && entity.guardParm.param.lightEn == GwNumUtils.INSTANCE.parseInt("1")) {
                isOpen = true;
            }
        }
        return isOpen;
    }

    public boolean supportRBLight(String contactId) {
        // Any rbLightEn above 0 counts as support, so both 1 and 2 pass here while only 2 passes
        // isAlarmRBLightOpen.
        ModelInfo modelInfo = modelInfos.get(contactId);
        boolean isOpen = false;

        if (modelInfo != null) {
            ProWritable entity = modelInfo.getWritable();
            if (entity != null && entity.guardParm != null && entity.guardParm.param != null
                    && entity.guardParm.param.rbLightEn > GwNumUtils.INSTANCE.parseInt("0")) {
                isOpen = true;
            }
        }
        return isOpen;
    }

    public boolean humanDetectOpen(String contactId) {
        // Same pattern as the red-blue light: humanDetectEn equal to 2 means open, while
        // supportHumanDetect accepts any value above 0.
        ModelInfo modelInfo = modelInfos.get(contactId);
        boolean isOpen = false;

        if (modelInfo != null) {
            ProWritable entity = modelInfo.getWritable();
            if (entity != null && entity.guardParm != null && entity.guardParm.param != null
                    && entity.guardParm.param.humanDetectEn == GwNumUtils.INSTANCE.parseInt("2")) {
                isOpen = true;
            }
        }
        return isOpen;
    }

    public boolean cryDetectOpen(String contactId) {
        ModelInfo modelInfo = modelInfos.get(contactId);
        boolean isOpen = false;

        if (modelInfo != null) {
            ProWritable entity = modelInfo.getWritable();
            if (entity != null && entity.guardParm != null && entity.guardParm.param != null
                    && entity.guardParm.param.cryDetectEn == GwNumUtils.INSTANCE.parseInt("2")) {
                isOpen = true;
            }
        }
        return isOpen;
    }

    private int getCryDetect(String contactId) {
        // Shared by supportCryDetect and openCryCheck; returns 0 when the entry, writable part or
        // guard parameters are missing. Example: cryDetectEn 1 is supported but not on, 2 is both,
        // 0 or missing is neither.
        ModelInfo modelInfo = modelInfos.get(contactId);
        int cryDetect = 0;

        if (modelInfo != null && modelInfo.getWritable() != null) {
            ProWritable entity = modelInfo.getWritable();
            if (entity.guardParm != null && entity.guardParm.param != null) {
                cryDetect = entity.guardParm.param.cryDetectEn;
            }
        }
        return cryDetect;
    }

    public boolean supportCryDetect(String contactId) {
        return getCryDetect(contactId) > 0;
    }

    public boolean openCryCheck(String contactId) {
        return getCryDetect(contactId) == 2;
    }

    public boolean supportHumanDetect(String contactId) {
        // humanDetectEn above 0 counts as support. The error log fires only when the entry or its
        // writable part is missing, not when the guard parameters are.
        ModelInfo modelInfo = modelInfos.get(contactId);
        boolean isOpen = false;

        if (modelInfo != null && modelInfo.getWritable() != null) {
            ProWritable entity = modelInfo.getWritable();
            if (entity != null && entity.guardParm != null && entity.guardParm.param != null
                    && entity.guardParm.param.humanDetectEn > GwNumUtils.INSTANCE.parseInt("0")) {
                isOpen = true;
            }
        } else {
            RaltaraLogUtils.e(TAG, "supportHumanDetect info is " + modelInfo);
        }
        return isOpen;
    }

    public boolean supportHumanTrack(String contactId) {
        // devFuncCfg is a bit set and (cfg >> n) & 1 isolates bit n. Example: cfg 2048 has only
        // bit 11 set, so this returns true while supportPetCheck, which tests bit 14, returns
        // false.
        ModelInfo modelInfo = modelInfos.get(contactId);
        boolean isOpen = false;

        if (modelInfo != null && modelInfo.getDeviceConst() != null) {
            isOpen = ((modelInfo.getDeviceConst().devFuncCfg >> 11) & 1) == 1;
        }
        return isOpen;
    }

    public boolean supportMinEventInterval(String contactId) {
        // Bit 0 of eventParamEn; a missing writable part, event parameter, set value or
        // eventParamEn all give false. Example: eventParamEn 2 gives false here and true in
        // supportMaxRecordTime.
        ProWritable proWritable = getProWritable(contactId);
        RecordEventSettingParam eventParam = proWritable != null ? proWritable.eventParam : null;
        RecordEventSettingParam.SetVal setVal = eventParam != null ? eventParam.getSetVal() : null;
        Integer eventParamEn = setVal != null ? setVal.getEventParamEn() : null;
        return eventParamEn != null && BitUtils.INSTANCE.getBitValue(eventParamEn, 0) == 1;
    }

    public boolean supportMaxRecordTime(String contactId) {
        // Bit 1 of the same eventParamEn word that supportMinEventInterval tests at bit 0.
        ProWritable proWritable = getProWritable(contactId);
        RecordEventSettingParam eventParam = proWritable != null ? proWritable.eventParam : null;
        RecordEventSettingParam.SetVal setVal = eventParam != null ? eventParam.getSetVal() : null;
        Integer eventParamEn = setVal != null ? setVal.getEventParamEn() : null;
        return eventParamEn != null && BitUtils.INSTANCE.getBitValue(eventParamEn, 1) == 1;
    }

    public boolean supportHumanFrame(String contactId) {
        // Bit 21 of devFuncCfg; no ProConst means false.
        ProConst entity = getProConst(contactId);
        return entity != null && ((entity.devFuncCfg >> 21) & 1) == 1;
    }

    public boolean supportPetCheck(String contactId) {
        // Bit 14 of devFuncCfg.
        ModelInfo modelInfo = modelInfos.get(contactId);
        boolean isOpen = false;

        if (modelInfo != null && modelInfo.getDeviceConst() != null) {
            isOpen = ((modelInfo.getDeviceConst().devFuncCfg >> 14) & 1) == 1;
        }
        return isOpen;
    }

    public boolean supportFrame(String contactId) {
        // Bit 22 of devFuncCfg.
        ProConst entity = getProConst(contactId);
        return entity != null && ((entity.devFuncCfg >> 22) & 1) == 1;
    }

    public boolean supportFireCheck(String contactId) {
        // Bit 12 of devFuncCfg.
        ModelInfo modelInfo = modelInfos.get(contactId);
        boolean isOpen = false;

        if (modelInfo != null && modelInfo.getDeviceConst() != null) {
            isOpen = ((modelInfo.getDeviceConst().devFuncCfg >> 12) & 1) == 1;
        }
        return isOpen;
    }

    public boolean supportPackageCheck(String contactId) {
        // Unlike the neighbouring support checks, this reads the aiDetectEn word of the guard
        // parameters through supportOrOpenDetectByType rather than a devFuncCfg bit.
        return supportOrOpenDetectByType(contactId, AiDetectType.TYPE_SUPPORT_PACKAGE_DETECT);
    }

    public boolean supportCarCheck(String contactId) {
        // Bit 13 of devFuncCfg.
        ModelInfo modelInfo = modelInfos.get(contactId);
        boolean isOpen = false;
        if (modelInfo != null && modelInfo.getDeviceConst() != null) {
            isOpen = ((modelInfo.getDeviceConst().devFuncCfg >> 13) & 1) == 1;
        }
        return isOpen;
    }

    public boolean supportSmokeCheck(String contactId) {
        // Bit 15 of devFuncCfg.
        ModelInfo modelInfo = modelInfos.get(contactId);
        boolean isOpen = false;

        if (modelInfo != null && modelInfo.getDeviceConst() != null) {
            isOpen = ((modelInfo.getDeviceConst().devFuncCfg >> 15) & 1) == 1;
        }
        return isOpen;
    }

    public boolean supportTalk(String contactId) {
        // Inverted test that defaults to true: talk is reported as supported when the entry or
        // ProConst is missing, and a set bit 4 means not supported. Example: devFuncCfg 16 gives
        // false, 0 gives true.
        ModelInfo modelInfo = modelInfos.get(contactId);
        boolean isOpen = true;

        if (modelInfo != null && modelInfo.getDeviceConst() != null) {
            isOpen = ((modelInfo.getDeviceConst().devFuncCfg >> 4) & 1) != 1;
        }
        return isOpen;
    }

    public boolean isSupportPtz(String contactId) {
        // Inverted like supportTalk: true without data, and a set bit 3 of devFuncCfg turns
        // support off.
        ModelInfo modelInfo = modelInfos.get(contactId);
        boolean isOpen = true;

        if (modelInfo != null && modelInfo.getDeviceConst() != null) {
            isOpen = ((modelInfo.getDeviceConst().devFuncCfg >> 3) & 1) != 1;
        }
        return isOpen;
    }

    public boolean supportZoom(String contactId) {
        // Bit 6 of devFuncCfg, false without data.
        ModelInfo modelInfo = modelInfos.get(contactId);
        boolean isOpen = false;

        if (modelInfo != null && modelInfo.getDeviceConst() != null) {
            isOpen = ((modelInfo.getDeviceConst().devFuncCfg >> 6) & 1) == 1;
        }
        return isOpen;
    }

    public boolean supportZoomFocusA(String contactId) {
        // Bit 7 of devFuncCfg; showZoomFocusW below tests the next bit, 8.
        ProConst proConst = getProConst(contactId);
        return proConst != null && ((proConst.devFuncCfg >> 7) & 1) == 1;
    }

    public boolean showZoomFocusW(String contactId) {
        ProConst proConst = getProConst(contactId);
        return proConst != null && ((proConst.devFuncCfg >> 8) & 1) == 1;
    }

    public boolean supportFocusZoomW(String contactId, int camId) {
        // Two paths. With a ptzInfo block the answer comes only from the chosen camera's status
        // word, which needs bits 4 and 5 both set; without one it falls back to the writable
        // zoomFocusW value being above 0, limited to camera 1 on gun-ball devices.
        ProReadOnly proReadOnly = getProReadOnly(contactId);
        ProReadOnly.DevInfo devInfo = proReadOnly != null ? proReadOnly.devInfo : null;
        ProReadOnly.DevInfo.StVal stVal = devInfo != null ? devInfo.stVal : null;
        ProReadOnly.PtzInfo ptzInfo = stVal != null ? stVal.ptzInfo : null;
        if (ptzInfo != null) {
            // getPtzInfoWithCamId returns 0 for a camId outside 0 to 2, and 0 fails the zoom bit
            // test, so such cameras report false.
            int ptz_i_status = getPtzInfoWithCamId(ptzInfo, camId);

            boolean supportZoom = ptzStatusSupportZoomW(ptz_i_status);
            if (supportZoom) {
                return true;
            }
            return false;
        }

        boolean supportPtz = isGunBallDevice(contactId);
        if (!supportPtz) {
            return getFocusZoomWCurrentZoom(contactId) > 0;
        } else {
            return camId == 1 && getFocusZoomWCurrentZoom(contactId) > 0;
        }
    }

    public boolean moreThanOnePtz(String contactId) {
        // Counts cameras whose status word passes supportPtz and reports true for two or more.
        // Without ptzInfo the count stays at 1, giving false. Example: ptz0Status 3 and ptz1Status
        // 5 both pass and ptz2Status 0 fails, so the count is 2 and the result is true.
        ProReadOnly proReadOnly = getProReadOnly(contactId);
        ProReadOnly.DevInfo devInfo = proReadOnly != null ? proReadOnly.devInfo : null;
        ProReadOnly.DevInfo.StVal stVal = devInfo != null ? devInfo.stVal : null;
        ProReadOnly.PtzInfo ptzInfo = stVal != null ? stVal.ptzInfo : null;
        int nCount = 1;
        if (ptzInfo != null) {
            nCount = 0;
            boolean supportPtz0 = supportPtz(ptzInfo.ptz0Status);
            if (supportPtz0) {
                nCount++;
            }

            boolean supportPtz1 = supportPtz(proReadOnly.devInfo.stVal.ptzInfo.ptz1Status);
            if (supportPtz1) {
                nCount++;
            }

            boolean supportPtz2 = supportPtz(proReadOnly.devInfo.stVal.ptzInfo.ptz2Status);
            if (supportPtz2) {
                nCount++;
            }

        }
        return nCount > 1;
    }

    /**
     * 是否支持蜂鸣器
     */
    public boolean supportBuzzer(String contactId) {
        // Defaults to true when data is missing; a negative soundEn is what marks the buzzer as
        // not supported. Example: soundEn -1 gives false, 0 gives true.
        ModelInfo modelInfo = modelInfos.get(contactId);
        boolean isOpen = true;

        if (modelInfo != null && modelInfo.getWritable() != null) {
            ProWritable entity = modelInfo.getWritable();
            if (entity != null && entity.guardParm != null && entity.guardParm.param != null) {
                isOpen = entity.guardParm.param.soundEn >= 0;
            }
        }
        return isOpen;
    }

    public boolean supportVolume(String contactId) {
        // Same convention as supportBuzzer: true without data, false only for a negative volume
        // setVal.
        ModelInfo modelInfo = modelInfos.get(contactId);
        boolean isOpen = true;

        if (modelInfo != null && modelInfo.getWritable() != null) {
            ProWritable entity = modelInfo.getWritable();
            if (entity != null && entity.volume != null) {
                isOpen = entity.volume.setVal >= 0;
            }
        }
        return isOpen;
    }

    public boolean supportPirMode(String contactId) {
        // pirSen above 0 counts as support; getPirSensitity returns 0 when guard parameters are
        // missing.
        return getPirSensitity(contactId) > 0;
    }

    public boolean isSupportSpeed(String contactId) {
        // Bit 29 of devFuncCfg.
        ProConst entity = getProConst(contactId);
        return entity != null && ((entity.devFuncCfg >> 29) & 1) == 1;
    }

    public boolean supportSavePower(String contactId) {
        // Bit 20 of devFuncCfg.
        ProConst entity = getProConst(contactId);
        return entity != null && ((entity.devFuncCfg >> 20) & 1) == 1;
    }

    public boolean isSupportPWM(String contactId) {
        // Bit 28 of devFuncCfg.
        ProConst entity = getProConst(contactId);
        return entity != null && ((entity.devFuncCfg >> 28) & 1) == 1;
    }

    /**
     * Events are kept on the device when its model lacks the cloud event bit; false without ProConst.
     */
    public boolean isSupportLocalEvt(String contactId) {
        ProConst entity = getProConst(contactId);
        return entity != null && ((entity.devFuncCfg >> ProConst.CFG_SUPPORT_CLOUD_EVENT) & 1) != 1;
    }

    public boolean supportIndicatorLight(String contactId) {
        // getIndicatorLight keeps only the low four bits, so support depends on those alone.
        // Example: setVal 0x20 gives 0 here, so false, even though getIndicatorLightLong returns
        // 2.
        return getIndicatorLight(contactId) > 0;
    }

    public boolean supportLaserMode(String contactId) {
        // Needs a laser control whose intVal is at least 1 and whose time is not negative; either
        // condition failing, or a missing Action, gives false.
        ModelInfo modelInfo = modelInfos.get(contactId);
        boolean isOpen = false;

        if (modelInfo != null) {
            Action entity = modelInfo.getAction();
            if (entity != null && entity.laserCtrl != null &&
                    entity.laserCtrl.intVal >= 1 && entity.laserCtrl.time >= 0) {
                isOpen = true;
            }
        }
        return isOpen;
    }

    public boolean supportExpelCtrl(String contactId) {
        // Same rule as supportLaserMode applied to expelCtrl; getExpelCtrl relies on this check
        // before reading intVal.
        ModelInfo modelInfo = modelInfos.get(contactId);
        boolean isOpen = false;

        if (modelInfo != null) {
            Action entity = modelInfo.getAction();
            if (entity != null && entity.expelCtrl != null &&
                    entity.expelCtrl.intVal >= 1 && entity.expelCtrl.time >= 0) {
                isOpen = true;
            }
        }
        return isOpen;
    }

    public boolean isSupportVsVideo(String contactId) {
        // A recordRes time above 0 marks support; missing data gives false.
        ModelInfo modelInfo = modelInfos.get(contactId);
        boolean isOpen = false;

        if (modelInfo != null && modelInfo.getWritable() != null) {
            ProWritable entity = modelInfo.getWritable();
            if (entity != null && entity.recordRes != null &&
                    entity.recordRes.time > 0) {
                isOpen = true;
            }
        }
        return isOpen;
    }

    public boolean supportTurnOnOff(String contactId) {
        // Delegates to cameraOn.support() and is false when the Action or its cameraOn part is
        // missing.
        Action action = getAction(contactId);
        boolean supportTurnOnOff = false;
        if (action != null) {
            if (action.cameraOn != null) {
                supportTurnOnOff = action.cameraOn.support();
            }
        }
        return supportTurnOnOff;
    }

    public boolean supportRecordAudioControl(String contactId) {
        // Bit 18 of devFuncCfg.
        ProConst entity = getProConst(contactId);
        return entity != null && ((entity.devFuncCfg >> 18) & 1) == 1;
    }

    public int getRecordAudioMode(String contactId) {
        // Falls back to 1 when the record parameters are missing, not to 0.
        ProWritable proWritable = getProWritable(contactId);
        ProWritable.RecordParam recordParam = proWritable != null ? proWritable.recordParam : null;
        ProWritable.RecordParam.Param param = recordParam != null ? recordParam.param : null;
        return param != null ? param.recordAudioEn : 1;
    }

    public int getTFRecordRes(String contactId) {
        // Falls back to -1 when record parameters are missing, while getTFRecordType below falls
        // back to 0.
        ModelInfo modelInfo = modelInfos.get(contactId);
        int recordRes = -1;

        if (modelInfo != null) {
            ProWritable entity = modelInfo.getWritable();
            if (entity != null && entity.recordParam != null && entity.recordParam.param != null) {
                recordRes = entity.recordParam.param.tfVideoRes;
            }
        }
        return recordRes;
    }

    public int getTFRecordType(String contactId) {
        ModelInfo modelInfo = modelInfos.get(contactId);
        int recordType = 0;

        if (modelInfo != null) {
            ProWritable entity = modelInfo.getWritable();
            if (entity != null && entity.recordParam != null && entity.recordParam.param != null) {
                recordType = entity.recordParam.param.mode;
            }
        }
        return recordType;
    }

    public boolean isSupportMotionTrack(String contactId) {
        // getTrackMode returns -1 only when guard parameters are missing, so any present mtEn,
        // including 0, counts as support.
        return getTrackMode(contactId) >= 0;
    }

    public boolean supportAudioMode(String contactId) {
        // Inverted bit like supportTalk: true without data, false when bit 9 of devFuncCfg is set.
        ModelInfo modelInfo = modelInfos.get(contactId);
        boolean isOpen = true;

        if (modelInfo != null && modelInfo.getDeviceConst() != null) {
            isOpen = ((modelInfo.getDeviceConst().devFuncCfg >> 9) & 1) != 1;
        }
        return isOpen;
    }

    public boolean supportResFile(String contactId) {
        // supportFunc above 0 means resource files are supported; resFileOpen below needs the
        // exact value 3.
        ProWritable proWritable = getProWritable(contactId);
        ProWritable.ResFile resFile = proWritable != null ? proWritable.resFile : null;
        ProWritable.ResFile.FileValue fileValue = resFile != null ? resFile.fileValue : null;
        return fileValue != null && fileValue.supportFunc > 0;
    }

    public boolean resFileOpen(String contactId) {
        boolean isOpen = false;
        ProWritable proWritable = getProWritable(contactId);
        ProWritable.ResFile resFile = proWritable != null ? proWritable.resFile : null;
        if (resFile != null && resFile.fileValue != null && resFile.fileValue.supportFunc == 3) {
            isOpen = true;
        }
        return isOpen;
    }

    public boolean devSupportVideoCall(String contactId) {
        // Bit 24 of devFuncCfg.
        ProConst proConst = getProConst(contactId);
        return proConst != null && ((proConst.devFuncCfg >> 24) & 1) == 1;
    }

    public boolean devSupportWallPaper(String contactId) {
        // Reads the separate devFunCode word through querySupportByDevFunCode rather than
        // devFuncCfg.
        return querySupportByDevFunCode(contactId, DevFunCode.FunCode.WallPaper);
    }

    public boolean devSupportWaterMark(String contactId) {
        // -1 stands for missing read-only data, so the bit test runs only on a real cameraCfg; bit
        // 16 marks the watermark.
        ProReadOnly proReadOnly = getProReadOnly(contactId);
        ProReadOnly.DevInfo devInfo = proReadOnly != null ? proReadOnly.devInfo : null;
        ProReadOnly.DevInfo.StVal stVal = devInfo != null ? devInfo.stVal : null;
        int cameraCfg = stVal != null ? stVal.cameraCfg : -1;
        return -1 != cameraCfg && BitUtils.INSTANCE.getBitValue(cameraCfg, 16) == 1;
    }

    public boolean supportRecordEventSetting(String contactId) {
        // True when either record event setting is supported, so a settings screen can show if
        // only one of them applies.
        boolean supportMinEventInterval = supportMinEventInterval(contactId);
        boolean supportMaxRecordTime = supportMaxRecordTime(contactId);
        return supportMinEventInterval || supportMaxRecordTime;
    }

    public boolean supportFlip(String contactId) {
        // Support is decided by the videoParam time being above 0; missing data gives false.
        ProWritable proWritable = getProWritable(contactId);
        ProWritable.TimeStamp videoParam = proWritable != null ? proWritable.videoParam : null;
        return videoParam != null && videoParam.time > 0;
    }

    public boolean isSupportAutoNightView(String contactId) {
        // Bit 0 of devFuncCfg, tested without a shift.
        ModelInfo modelInfo = modelInfos.get(contactId);
        boolean isOpen = false;

        if (modelInfo != null && modelInfo.getDeviceConst() != null) {
            isOpen = (modelInfo.getDeviceConst().devFuncCfg & 1) == 1;
        }
        return isOpen;
    }

    public boolean supportNightModeWithType(String contactId, int viewType) {
        // viewType selects a bit of nightViewModeV2.param.enable. Example: enable 5 (binary 101)
        // gives true for viewType 0 and 2 and false for 1.
        ModelInfo modelInfo = modelInfos.get(contactId);
        boolean isSupport = false;

        if (modelInfo != null && modelInfo.getWritable() != null) {
            ProWritable entity = modelInfo.getWritable();
            if (entity != null && entity.nightViewModeV2 != null) {
                if (entity.nightViewModeV2.param != null && ((entity.nightViewModeV2.param.enable >> viewType) & 1) == 1) {
                    isSupport = true;
                }
            }
        }
        return isSupport;
    }

    public boolean isNightViewModeV2Enable(String contactId) {
        // Tests bit 0 of the same enable word, so it matches supportNightModeWithType with
        // viewType 0.
        ModelInfo modelInfo = modelInfos.get(contactId);
        boolean enable = false;

        if (modelInfo != null && modelInfo.getWritable() != null) {
            ProWritable entity = modelInfo.getWritable();
            if (entity != null && entity.nightViewModeV2 != null) {
                if (entity.nightViewModeV2.param != null && (entity.nightViewModeV2.param.enable & 1) != 0) {
                    enable = true;
                }
            }
        }
        return enable;
    }

    public boolean isSupportBattery(String contactId) {
        // Bit 2 of devFuncCfg; isBatteryDrainMode uses this as its first gate.
        ModelInfo modelInfo = modelInfos.get(contactId);
        boolean isOpen = false;

        if (modelInfo != null && modelInfo.getDeviceConst() != null) {
            isOpen = ((modelInfo.getDeviceConst().devFuncCfg >> 2) & 1) == 1;
        }
        return isOpen;
    }

    public boolean supportOpenLock(String contactId) {
        // Bit from the devFunCode word selected by the OPEN_LOCK code.
        return querySupportByDevFunCode(contactId, DevFunCode.FunCode.OPEN_LOCK);
    }

    public boolean supportKeyCall(String contactId) {
        // Any key call mode above 0 counts as support; missing data gives 0.
        return getKeyCallMode(contactId) > 0;
    }

    public boolean supportWorkMode(String contactId) {
        // getWorkMode also returns the MODE_NOT_SUPPORT value when no workMode is cached, so
        // missing data reads as unsupported.
        return getWorkMode(contactId) != WorkMode.MODE_NOT_SUPPORT.getMode();
    }

    public boolean supportAutoOffline(String contactId) {
        // Each level of the time switch chain is checked; any missing level gives false before
        // setVal.support() decides.
        ProWritable proWritable = getProWritable(contactId);
        if (proWritable == null) {
            return false;
        }
        TimeSwitchParm timeSwitchParm = proWritable.timeSwitchParm;
        if (timeSwitchParm == null) {
            return false;
        }
        TimeSwitchParm.SetVal setVal = timeSwitchParm.getSetVal();
        if (setVal == null) {
            return false;
        }
        return setVal.support();
    }

    public boolean isSupport4G(String contactId) {
        // Either a non-empty module type from the SIM card info or bit 5 of devFuncCfg is enough.
        // TextUtils.isEmpty treats a null module type as empty.
        ProConst proConst = getProConst(contactId);
        boolean moduleSupport = proConst != null && ((proConst.devFuncCfg >> 5) & 1) == 1;
        return !TextUtils.isEmpty(get4GModule(contactId)) || moduleSupport;
    }

    public boolean supportSentryMode(String contactId) {
        // Bit 1 of the auto work mode value. Non-positive values give false first, which covers
        // missing data and any value with the sign bit set.
        if (contactId == null) {
            return false;
        }
        int autoWorkModeValue = getAutoWorkModeValue(contactId);
        if (autoWorkModeValue <= 0) {
            return false;
        }
        return ((autoWorkModeValue >> 1) & 1) == 1;
    }

    public boolean supportNotDormantMode(String contactId) {
        // Supported while bit 9 is clear. Example: 0x201 has bit 9 set, so false; 0x001 gives
        // true.
        if (contactId == null) {
            return false;
        }
        int autoWorkModeValue = getAutoWorkModeValue(contactId);
        if (autoWorkModeValue <= 0) {
            return false;
        }
        return ((autoWorkModeValue >> 9) & 1) == 0;
    }

    public boolean supportSaveMode(String contactId) {
        // Supported while bit 8 is clear, the same inverted style as supportNotDormantMode.
        if (contactId == null) {
            return false;
        }
        int autoWorkModeValue = getAutoWorkModeValue(contactId);
        if (autoWorkModeValue <= 0) {
            return false;
        }
        return ((autoWorkModeValue >> 8) & 1) == 0;
    }

    public boolean isSupportAutoWorkMode(String contactId) {
        // Bit 0 of the auto work mode value, after the same null and non-positive checks.
        if (contactId == null) {
            return false;
        }
        int autoWorkModeValue = getAutoWorkModeValue(contactId);
        if (autoWorkModeValue <= 0) {
            return false;
        }
        return (autoWorkModeValue & 1) == 1;
    }

    public boolean isSupportAutoWhiteLight(String contactId) {
        // Needs bit 0 of the light plan enable word and a time other than -1; the plan alone is
        // not enough.
        ModelInfo modelInfo = modelInfos.get(contactId);
        boolean supportWhiteLight = false;

        if (modelInfo != null && modelInfo.getWritable() != null) {
            ProWritable entity = modelInfo.getWritable();
            if (entity != null && entity.autoWhiteLight != null && entity.autoWhiteLight.lightPlan != null) {
                if ((entity.autoWhiteLight.lightPlan.enable & 1) == 1 && entity.autoWhiteLight.time != -1) {
                    supportWhiteLight = true;
                }
            }
        }
        return supportWhiteLight;
    }

    public boolean isSupportWhiteLight(String deviceId) {
        // Reads the Action part, not the writable one; a whiteLightCtrl time of 0 or more marks
        // support.
        ModelInfo modelInfo = modelInfos.get(deviceId);
        boolean isSupport = false;
        if (modelInfo != null && modelInfo.getAction() != null) {
            Action entity = modelInfo.getAction();
            if (entity != null && entity.whiteLightCtrl != null) {
                if (entity.whiteLightCtrl.time >= 0) {
                    isSupport = true;
                }
            }
        }
        return isSupport;
    }

    public boolean isSupportWhiteLightPlan(String deviceId) {
        // A whiteLightPlan time other than -1 marks support; missing data gives false.
        ModelInfo modelInfo = modelInfos.get(deviceId);
        boolean supportWhiteLight = false;
        if (modelInfo != null && modelInfo.getWritable() != null) {
            ProWritable entity = modelInfo.getWritable();
            if (entity != null && entity.whiteLightPlan != null) {
                if (entity.whiteLightPlan.time != -1) {
                    supportWhiteLight = true;
                }
            }
        }
        return supportWhiteLight;
    }

    public Map<Integer, List<PointF>> getZoneMap(String id) {
        // Keys 0, 1 and 2 hold zone1, zone2 and zone3. Each list holds six points or is empty, and
        // the whole map is empty when no motion zone value is cached. haveAddZone relies on this
        // shape.
        Map<Integer, List<PointF>> zoneMap = new HashMap<>();
        ProWritable entity = getProWritable(id);
        if (entity != null) {
            if (entity.motionZone != null && entity.motionZone.zoneValue != null) {
                List<PointF> zone1Points = getPointList(entity.motionZone.zoneValue.zone1);
                List<PointF> zone2Points = getPointList(entity.motionZone.zoneValue.zone2);
                List<PointF> zone3Points = getPointList(entity.motionZone.zoneValue.zone3);
                zoneMap.put(0, zone1Points);
                zoneMap.put(1, zone2Points);
                zoneMap.put(2, zone3Points);
            }
        }
        return zoneMap;
    }

    public boolean isFreeCloud(String contactId) {
        // serviceType 3 or 0 counts as free cloud, while getDeviceSupportCloud counts 1 or 2, so
        // other values are neither. Without writable data a device read is requested and false is
        // returned until data arrives.
        ModelInfo modelInfo = modelInfos.get(contactId);
        boolean isFreeCloud = false;

        if (modelInfo != null && modelInfo.getWritable() != null) {
            ProWritable entity = modelInfo.getWritable();
            if (entity != null && entity.cloudStroage != null && entity.cloudStroage.storage != null) {
                int serviceType = entity.cloudStroage.storage.serviceType;
                if (3 == serviceType || serviceType == 0) {
                    isFreeCloud = true;
                }
            }
        } else {
            IotDeviceReadUtils.getInstance().readDevice(contactId);
        }
        return isFreeCloud;
    }

    public boolean isHaveSDcard(String contactId) {
        // tfCardStatus 1 means a card is present. A device read is requested whenever the card
        // info chain is missing, even when the entry itself exists.
        ModelInfo modelInfo = modelInfos.get(contactId);
        boolean haveSDcard = false;

        if (modelInfo != null && modelInfo.getReadOnly() != null) {
            ProReadOnly entity = modelInfo.getReadOnly();
            if (entity != null && entity.tfCardInfo != null && entity.tfCardInfo.info != null) {
                return entity.tfCardInfo.info.tfCardStatus == 1;
            }
        }
        IotDeviceReadUtils.getInstance().readDevice(contactId);
        return haveSDcard;
    }

    public boolean isSDCardError(String contactId) {
        // tfCardStatus 3 is treated as a card error; unlike isHaveSDcard this does not request a
        // device read.
        ModelInfo modelInfo = modelInfos.get(contactId);
        return modelInfo != null && modelInfo.getReadOnly() != null &&
                modelInfo.getReadOnly().tfCardInfo != null &&
                modelInfo.getReadOnly().tfCardInfo.info != null &&
                modelInfo.getReadOnly().tfCardInfo.info.tfCardStatus == 3;
    }

    public ProReadOnly.TFCardInfo.CardInfo getSDInfo(String contactId) {
        // Returns the card info object itself, which may be null when tfCardInfo exists without
        // info.
        ModelInfo modelInfo = modelInfos.get(contactId);
        if (modelInfo != null && modelInfo.getReadOnly() != null && modelInfo.getReadOnly().tfCardInfo != null) {
            return modelInfo.getReadOnly().tfCardInfo.info;
        }
        return null;
    }

    public boolean isAlertOpen(String contactId) {
        // Same answer as isSassOpenAlert, including the device read request when no writable data
        // is cached.
        return isSassOpenAlert(contactId);
    }

    public boolean isSassOpenAlert(String contactId) {
        // True only when guard parameters exist and enable equals SASS_ALERT_OPEN; without
        // writable data a device read is requested and false is returned.
        ModelInfo modelInfo = modelInfos.get(contactId);
        boolean isOpenAlert = false;

        if (modelInfo != null && modelInfo.getWritable() != null) {
            ProWritable entity = modelInfo.getWritable();
            return entity.guardParm != null && entity.guardParm.param != null
                    && entity.guardParm.param.enable == SASS_ALERT_OPEN;
        } else {
            IotDeviceReadUtils.getInstance().readDevice(contactId);
        }
        return isOpenAlert;
    }

    public int getPaasAlertType(String contactId) {
        // Returns almEvtSetting.setVal.enable as is when writable data exists; otherwise requests
        // a read and returns PASS_ALERT_TYPE_FOUR.
        ModelInfo modelInfo = modelInfos.get(contactId);
        int alertType = PASS_ALERT_TYPE_FOUR;

        if (modelInfo != null && modelInfo.getWritable() != null) {
            ProWritable entity = modelInfo.getWritable();
            alertType = entity.almEvtSetting.setVal.enable;
        } else {
            IotDeviceReadUtils.getInstance().readDevice(contactId);
        }
        return alertType;
    }

    public int getSignalRssi(String contactId) {
        // Returns rssi1 from the connect value; 0 means no data, in which case a device read is
        // requested.
        ModelInfo modelInfo = modelInfos.get(contactId);
        int signalStrength = 0;

        if (modelInfo != null && modelInfo.getReadOnly() != null && modelInfo.getReadOnly().connectInfo != null &&
                modelInfo.getReadOnly().connectInfo.connectValue != null) {
            int mSignal = modelInfo.getReadOnly().connectInfo.connectValue.rssi1;
            signalStrength = mSignal;
        } else {
            IotDeviceReadUtils.getInstance().readDevice(contactId);
        }
        return signalStrength;
    }

    public boolean getUploadVideo(String contactId) {
        // Unusual default: with no writable data a read is requested and true is returned, while
        // cached data without cloud storage gives false. With storage, true only when pause equals
        // the UPLOAD status.
        ModelInfo modelInfo = modelInfos.get(contactId);
        boolean isUploadVideo = false;

        if (modelInfo != null && modelInfo.getWritable() != null) {
            ProWritable entity = modelInfo.getWritable();
            if (entity != null && entity.cloudStroage != null && entity.cloudStroage.storage != null) {
                if (entity.cloudStroage.storage.pause == AlertOpenUtils.VideoUploadStatus.UPLOAD.getStatus()) {
                    return true;
                }
            }
        } else {
            IotDeviceReadUtils.getInstance().readDevice(contactId);
            isUploadVideo = true;
        }
        return isUploadVideo;
    }

    public int getUploadImgStatus(String contactId) {
        // Returns uploadImgEna as stored; without writable data a read is requested and 0 is
        // returned.
        ModelInfo modelInfo = modelInfos.get(contactId);
        int status = 0;

        if (modelInfo != null && modelInfo.getWritable() != null) {
            ProWritable entity = modelInfo.getWritable();
            status = entity.almEvtSetting.setVal.uploadImgEna;
        } else {
            IotDeviceReadUtils.getInstance().readDevice(contactId);
        }
        return status;
    }

    private boolean supportPtz(int ptzStatus) {
        // A camera counts as a PTZ only with bit 0 set and at least one of bits 1 or 2. Example: 3
        // and 5 pass, while 1 and 6 fail.
        int nCount = 0;
        boolean supportTrackMotor = ((ptzStatus >> 0) & 1) == 1;
        if (supportTrackMotor) {
            nCount++;
        }

        boolean supportPtzMotor = (((ptzStatus >> 1) & 1) == 1 || ((ptzStatus >> 2) & 1) == 1);
        if (supportPtzMotor) {
            nCount++;
        }
        return nCount == 2;
    }

    private boolean isPtzResetEnable(int ptz_i_status) {
        // Bit 7 decides whether bit 8 is used at all; supportPtzReset falls back to the Action
        // when it is clear.
        return ((ptz_i_status >> 7) & 1) != 0;
    }

    private boolean supportPtzReset(int ptz_i_status) {
        return ((ptz_i_status >> 8) & 1) != 0;
    }

    private boolean ptzStatusSupportZoomW(int ptz_i_status) {
        // Both bits 4 and 5 must be set. Example: 48 passes, 16 or 32 alone fail.
        return (ptz_i_status & 16) == 16 && (ptz_i_status & 32) == 32;
    }

    // 按镜头编号取对应的云台状态
    private int getPtzInfoWithCamId(ProReadOnly.PtzInfo ptzInfo, int camId) {
        // Any camId other than 0, 1 or 2 yields 0, which passes none of the status bit tests in
        // this class.
        switch (camId) {
            case 0:
                return ptzInfo.ptz0Status;
            case 1:
                return ptzInfo.ptz1Status;
            case 2:
                return ptzInfo.ptz2Status;
            default:
                return 0;
        }
    }

    public int getVideoViewCount(String contactId) {
        // With a real cameraCfg the view count is bits 8 to 15, then overridden for digital
        // gun-ball devices (2 with close-up open, else 1) and gun-ball devices (2). Without
        // cameraCfg it is 2 for gun-ball or ball-ball devices, 2 or 1 for digital gun-ball, and 1
        // otherwise.
        ProReadOnly proReadOnly = getProReadOnly(contactId);
        ProReadOnly.DevInfo devInfo = proReadOnly != null ? proReadOnly.devInfo : null;
        ProReadOnly.DevInfo.StVal stVal = devInfo != null ? devInfo.stVal : null;
        int cameraCfg = stVal != null ? stVal.cameraCfg : -1;
        int count = 2;
        if (-1 != cameraCfg) {
            // Shift binds tighter than the mask, so this is (cameraCfg >> 8) & 0xFF. Example:
            // cameraCfg 0x0302 gives 3 views here, and getCamCount reads the low byte as 2
            // cameras.
            count = cameraCfg >> 8 & 0xFF;
            if (isDigitalGunBallDevice(contactId)) {
                count = openCloseUpScreen(contactId) ? 2 : 1;
            } else if (isGunBallDevice(contactId)) {
                count = 2;
            }
        } else {
            if (isGunBallDevice(contactId) || isBallBallDevice(contactId)) {
                count = 2;
            } else if (isDigitalGunBallDevice(contactId)) {
                count = openCloseUpScreen(contactId) ? 2 : 1;
            } else {
                count = 1;
            }
        }

        // A zero only comes from a cameraCfg whose bits 8 to 15 are clear on a plain device; at
        // least one view is always returned.
        if (count == 0) {
            RaltaraLogUtils.w(TAG, "getVideoViewCount count <= 0");
            count = 1;
        }
        return count;
    }

    public boolean openCloseUpScreen(String contactId) {
        // Missing video parameters count as close-up open, so a digital gun-ball device without
        // data shows 2 views.
        ProWritable proWritable = getProWritable(contactId);
        ProWritable.VideoParam videoParam = proWritable != null ? proWritable.videoParam : null;
        ProWritable.VideoParam.Param param = videoParam != null ? videoParam.param : null;
        return param == null || param.closeUp == 0;
    }

    /**
     * 获取指定星期的自动白灯时间段
     */
    public ProWritable.AutoWhiteLight.LightPlan.TimePeriod getAutoSwitchPlan(String id, int weekday) {
        ModelInfo modelInfo = modelInfos.get(id);
        ProWritable.AutoWhiteLight.LightPlan.TimePeriod timePeriod = null;

        if (modelInfo != null && modelInfo.getWritable() != null) {
            ProWritable entity = modelInfo.getWritable();
            if (entity != null && entity.autoWhiteLight != null && entity.autoWhiteLight.lightPlan != null) {
                // The weekday bit is tested against one shared time period. Example: weekdayEn 5
                // (binary 101) returns the period for weekday 0 and 2 and null for 1; every
                // enabled weekday gets the same object.
                int i = (1 << weekday) & entity.autoWhiteLight.lightPlan.timePeriod.weekdayEn;
                ProWritable.AutoWhiteLight.LightPlan.TimePeriod timePeriod1 = entity.autoWhiteLight.lightPlan.timePeriod;
                if (i != 0) {
                    timePeriod = timePeriod1;
                }
            }
        }
        return timePeriod;
    }

    public void notifyDevModel(String contactId, String filePath) {
        // Wraps the file path into a NotifyDevModelPath object, converts it to JSON and sends that
        // through MessageMgr as a property refresh for the device.
        String date = GsonUtils.entity2Json(new NotifyDevModelPath(filePath));
        MessageMgr.INSTANCE.refreshPropertyOfDevice(contactId, date);
    }

    public String currentFile(String contactId) {
        // Returns the resource id of the current file, or null when any level of the resource file
        // chain is missing.
        ProWritable proWritable = getProWritable(contactId);
        ProWritable.ResFile resFile = proWritable != null ? proWritable.resFile : null;
        ProWritable.ResFile.FileValue fileValue = resFile != null ? resFile.fileValue : null;
        return fileValue != null ? fileValue.resId : null;
    }

    public boolean isPanoDevice(String contactId) {
        // Bit 26 of devFuncCfg.
        ProConst proConst = getProConst(contactId);
        return proConst != null && ((proConst.devFuncCfg >> 26) & 1) == 1;
    }

    public String getDeviceNewVersion(String contactId) {
        // Returns the stored newVersion, which addModelInfo may have cleared to "" once it matched
        // the installed version; "" also covers missing data.
        ModelInfo modelInfo = modelInfos.get(contactId);
        return modelInfo != null && modelInfo.getAction() != null && modelInfo.getAction().otaVersion != null
                ? modelInfo.getAction().otaVersion.newVersion : "";
    }

    public String getDeviceVersion(String contactId) {
        // Reads the software version from ProConst, while getDevMcuVersion reads the MCU version
        // from ProReadOnly.
        ModelInfo modelInfo = modelInfos.get(contactId);
        if (modelInfo != null && modelInfo.getDeviceConst() != null && modelInfo.getDeviceConst().versionInfo != null) {
            return modelInfo.getDeviceConst().versionInfo.swVer;
        }
        return "";
    }

    public String getDeviceModel(String contactId) {
        ProConst proConst = getProConst(contactId);
        ProConst.ProductInfo productInfo = proConst != null ? proConst.productInfo : null;
        return productInfo != null ? productInfo.productModel : "";
    }

    public double getDeviceTimeZone(String contactId) {
        // Falls back to 0 when no time zone is cached; the stored setVal is widened to double.
        ModelInfo modelInfo = modelInfos.get(contactId);
        double timeZone = 0f;

        if (modelInfo != null && modelInfo.getWritable() != null) {
            ProWritable entity = modelInfo.getWritable();
            if (entity != null && entity.timeZone != null) {
                timeZone = entity.timeZone.setVal;
            }
        }
        return timeZone;
    }

    public int getScreenFlip(String contactId) {
        // Raw flip value, 0 without data; getScreenFlipStatus uses only its bit 0.
        ProWritable proWritable = getProWritable(contactId);
        return proWritable != null && proWritable.videoParam != null && proWritable.videoParam.param != null ? proWritable.videoParam.param.flip : 0;
    }

    public List<Integer> supportMultiGuard(String contactId) {
        // Bit 12 of each camera's status word adds that camera's index. The list is never empty:
        // without ptzInfo or any set bit it holds only 0. Example: only ptz1Status has 4096 set,
        // so the result is [1].
        List<Integer> list = new ArrayList<>();
        ProReadOnly entity = getProReadOnly(contactId);

        if (entity != null && entity.devInfo != null && entity.devInfo.stVal != null &&
                entity.devInfo.stVal.ptzInfo != null) {

            boolean supportCalibrateTrackMotor = BitUtils.INSTANCE.getBitValue(entity.devInfo.stVal.ptzInfo.ptz0Status, 12) == 1;
            if (supportCalibrateTrackMotor) {
                list.add(0);
            }

            boolean supportCalibratePtz1Motor = BitUtils.INSTANCE.getBitValue(entity.devInfo.stVal.ptzInfo.ptz1Status, 12) == 1;

            if (supportCalibratePtz1Motor) {
                list.add(1);
            }

            boolean supportCalibratePtz2Motor = BitUtils.INSTANCE.getBitValue(entity.devInfo.stVal.ptzInfo.ptz2Status, 12) == 1;

            if (supportCalibratePtz2Motor) {
                list.add(2);
            }
        }

        if (list.isEmpty()) {
            list.add(0);
        }
        return list;
    }

    @Nullable
    public String getDevMcuVersion(String contactId) {
        ModelInfo modelInfo = modelInfos.get(contactId);
        String mcuVer = null;

        if (modelInfo != null && modelInfo.getReadOnly() != null && modelInfo.getReadOnly().devInfo != null &&
                modelInfo.getReadOnly().devInfo.stVal != null && !TextUtils.isEmpty(modelInfo.getReadOnly().devInfo.stVal.mcuVer)) {
            mcuVer = modelInfo.getReadOnly().devInfo.stVal.mcuVer;
        }
        return mcuVer;
    }

    public boolean enableWhiteLight(String contactId) {
        // Bit 10 (1024) of camera 0's status word set means the white light is disabled; without
        // ptzInfo the light counts as enabled.
        ProReadOnly proReadOnly = getProReadOnly(contactId);
        ProReadOnly.DevInfo devInfo = proReadOnly != null ? proReadOnly.devInfo : null;
        ProReadOnly.DevInfo.StVal stVal = devInfo != null ? devInfo.stVal : null;
        ProReadOnly.PtzInfo ptzInfo = stVal != null ? stVal.ptzInfo : null;
        if (ptzInfo == null) {
            return true;
        }
        int ptz0Status = ptzInfo.ptz0Status;
        int ptz0Info = ptz0Status & 1024;
        return ptz0Info != 1024;
    }

    public boolean enablePtz(String contactId, int camId) {
        // Bit 9 (512) of the chosen camera's status word set means PTZ is disabled. A camId
        // outside 0 to 2 reads status 0 and so counts as enabled, as does a device without
        // ptzInfo.
        ProReadOnly proReadOnly = getProReadOnly(contactId);
        ProReadOnly.DevInfo devInfo = proReadOnly != null ? proReadOnly.devInfo : null;
        ProReadOnly.DevInfo.StVal stVal = devInfo != null ? devInfo.stVal : null;
        ProReadOnly.PtzInfo ptzInfo = stVal != null ? stVal.ptzInfo : null;
        if (ptzInfo == null) {
            return true;
        }

        int disableStatus = getPtzInfoWithCamId(ptzInfo, camId) & 512;
        return disableStatus != 512;
    }

    public boolean ptzSupportNewAgreement(String contactId, int camId) {
        // Bit 11 (2048) of the chosen camera's status word; no ptzInfo gives false.
        ProReadOnly proReadOnly = getProReadOnly(contactId);
        ProReadOnly.DevInfo devInfo = proReadOnly != null ? proReadOnly.devInfo : null;
        ProReadOnly.DevInfo.StVal stVal = devInfo != null ? devInfo.stVal : null;
        ProReadOnly.PtzInfo ptzInfo = stVal != null ? stVal.ptzInfo : null;
        return ptzInfo != null && (getPtzInfoWithCamId(ptzInfo, camId) & 2048) == 2048;
    }

    public boolean supportPtzReset(String contactId, int camId) {
        // When the camera's bit 7 is set, bit 8 alone decides; otherwise the Action's ptzCheck
        // time above 0 decides. Example: status 0x180 gives true, 0x080 gives false, and 0x100
        // falls through to the Action check.
        Action action = getAction(contactId);
        ProReadOnly proReadOnly = getProReadOnly(contactId);
        RaltaraLogUtils.i(TAG, "supportPtzReset:" + camId);
        ProReadOnly.DevInfo devInfo = proReadOnly != null ? proReadOnly.devInfo : null;
        ProReadOnly.DevInfo.StVal stVal = devInfo != null ? devInfo.stVal : null;
        ProReadOnly.PtzInfo ptzInfo = stVal != null ? stVal.ptzInfo : null;
        if (ptzInfo != null) {
            int ptz_i_status = getPtzInfoWithCamId(ptzInfo, camId);
            if (isPtzResetEnable(ptz_i_status)) {
                return supportPtzReset(ptz_i_status);
            }
        }
        return action != null && action.ptzCheck != null && action.ptzCheck.time > 0;
    }

    public boolean isBallBallDevice(String contactId) {
        // Bit 25 of devFuncCfg.
        ProConst proConst = getProConst(contactId);
        return proConst != null && ((proConst.devFuncCfg >> 25) & 1) == 1;
    }

    public boolean isDigitalGunBallDevice(String contactId) {
        // Bit 17 of devFuncCfg; getVideoViewCount and getPtzDirWithCamId give this type priority
        // over the plain gun-ball bit.
        ProConst proConst = getProConst(contactId);
        return proConst != null && ((proConst.devFuncCfg >> 17) & 1) == 1;
    }

    public boolean isGunBallDevice(String contactId) {
        // Bit 16 of devFuncCfg.
        ProConst proConst = getProConst(contactId);
        return proConst != null && ((proConst.devFuncCfg >> 16) & 1) == 1;
    }

    public boolean hasOpenAIGesture(String deviceId) {
        // Delegates to AIModel and is false whenever the writable part or the AI model is missing;
        // the two methods below follow the same chain for single gestures.
        boolean hasOpenAIGesture = false;
        ProWritable proWritable = getProWritable(deviceId);
        if (proWritable == null) {
            return false;
        }
        AIModel aiModel = proWritable.aiModel;
        if (aiModel == null) {
            return false;
        }
        hasOpenAIGesture = aiModel.hasOpenGesture();
        return hasOpenAIGesture;
    }

    public boolean hasOpenOkGesture(String deviceId) {
        boolean being = false;
        ProWritable proWritable = getProWritable(deviceId);
        if (proWritable == null) {
            return false;
        }
        AIModel aiModel = proWritable.aiModel;
        if (aiModel == null) {
            return false;
        }
        being = aiModel.hasOpenOkGesture();
        return being;
    }

    public boolean hasOpenPalmGesture(String deviceId) {
        boolean being = false;
        ProWritable proWritable = getProWritable(deviceId);
        if (proWritable == null) {
            return false;
        }
        AIModel aiModel = proWritable.aiModel;
        if (aiModel == null) {
            return false;
        }
        being = aiModel.hasOpenPalmGesture();
        return being;
    }


    public boolean hasOpenDetectTypeFrame(String deviceId, ShowDetectType type) {
        // The ShowDetectType bit is tested on the guard parameters' showFrame word, which is 0
        // without data, so every frame type then reads as off.
        int showFrameMode = getShowFrameMode(deviceId);
        return BitUtils.INSTANCE.getBitValue(showFrameMode, type.getBit()) == 1;
    }

    /**
     * 判断是否开启智能识别-人
     */
    public boolean openHumanShowFrame(String deviceId) {
        return hasOpenDetectTypeFrame(deviceId, ShowDetectType.FRAME_TYPE_HUMAN_BIT);
    }

    /**
     * 判断是否开启智能识别-宠物
     */
    public boolean openPetShowFrame(String deviceId) {
        return hasOpenDetectTypeFrame(deviceId, ShowDetectType.FRAME_TYPE_PET_BIT);
    }

    /**
     * 判断是否开启智能识别-车
     */
    public boolean openCarShowFrame(String deviceId) {
        return hasOpenDetectTypeFrame(deviceId, ShowDetectType.FRAME_TYPE_CAR_BIT);
    }

    /**
     * 判断是否开启智能识别-火焰
     */
    public boolean openFireShowFrame(String deviceId) {
        return hasOpenDetectTypeFrame(deviceId, ShowDetectType.FRAME_TYPE_FIRE_BIT);
    }

    /**
     * 判断是否开启主动开关-框
     */
    public boolean openMainSwitchDrawFrame(String deviceId) {
        return hasOpenDetectTypeFrame(deviceId, ShowDetectType.FRAME_MAIN_SWITCH_BIT);
    }

    public boolean isSupportNightView(String contactId) {
        // Bit 1 of devFuncCfg.
        ModelInfo modelInfo = modelInfos.get(contactId);
        boolean isOpen = false;
        if (modelInfo != null && modelInfo.getDeviceConst() != null) {
            isOpen = ((modelInfo.getDeviceConst().devFuncCfg >> 1) & 1) == 1;
        }
        return isOpen;
    }

    public boolean isOpenRTSP(String deviceID) {
        // True only for rtspEnable setVal 1. A device read is requested whenever rtspEnable is
        // missing, even when the entry exists.
        ModelInfo modelInfo = modelInfos.get(deviceID);
        boolean isOpen = false;
        if (modelInfo != null && modelInfo.getWritable() != null) {
            ProWritable entity = modelInfo.getWritable();
            if (entity != null && entity.rtspEnable != null) {
                return entity.rtspEnable.setVal == 1;
            }
        }
        IotDeviceReadUtils.getInstance().readDevice(deviceID);
        return isOpen;
    }

    // 移动侦测区域
    public int getMotionZoneEnable(String contactId) {
        // Raw zone enable word, 0 without data; openMotionZone tests its bit 0.
        ProWritable proWritable = getProWritable(contactId);
        ProWritable.MotionZone motionZone = proWritable != null ? proWritable.motionZone : null;
        ProWritable.MotionZone.ZoneValue zoneValue = motionZone != null ? motionZone.zoneValue : null;
        return zoneValue != null ? zoneValue.enable : 0;
    }

    public ProWritable.MotionZone getMotionZone(String contactId) {
        // Never null: a new empty MotionZone is returned when none is cached, and that object is
        // not stored in the map.
        ProWritable proWritable = getProWritable(contactId);
        if (proWritable != null && proWritable.motionZone != null) {
            return proWritable.motionZone;
        }
        return new ProWritable.MotionZone();
    }

    public boolean supportMotionZone(String contactId) {
        // A non-zero resolution marks motion zone support; getVideoWidth and getVideoHeight unpack
        // the same value.
        ProWritable proWritable = getProWritable(contactId);
        ProWritable.MotionZone motionZone = proWritable != null ? proWritable.motionZone : null;
        ProWritable.MotionZone.ZoneValue zoneValue = motionZone != null ? motionZone.zoneValue : null;
        return zoneValue != null && zoneValue.resolution != 0;
    }

    // 是否开启移动侦测区域
    public boolean openMotionZone(String contactId) {
        boolean openArea = false;
        if ((getMotionZoneEnable(contactId) & 1) == 1) {
            openArea = true;
        }
        return openArea;
    }

    // 车辆检测是否开启&支持
    public boolean openCarCheck(String deviceId) {
        return supportOrOpenDetectByType(deviceId, AiDetectType.TYPE_CAR_DETECT);
    }

    // 宠物检测是否开启&支持
    public boolean openPetCheck(String deviceId) {
        return supportOrOpenDetectByType(deviceId, AiDetectType.TYPE_PET_DETECT);
    }

    // 烟雾检测是否开启&支持
    public boolean openSmokeCheck(String contactId) {
        return supportOrOpenDetectByType(contactId, AiDetectType.TYPE_SMOKE_DETECT);
    }

    // 火灾检测是否开启&支持
    public boolean openFireCheck(String contactId) {
        return supportOrOpenDetectByType(contactId, AiDetectType.TYPE_FIRE_DETECT);
    }

    // 包裹检测是否开启&支持
    public boolean openPackageCheck(String contactId) {
        return supportOrOpenDetectByType(contactId, AiDetectType.TYPE_PACKAGE_DETECT);
    }

    public boolean supportOrOpenDetectByType(String deviceId, AiDetectType type) {
        // One aiDetectEn word holds both support bits and switch bits; only the bit index carried
        // by the AiDetectType tells them apart.
        int aiDetectMode = getAiDetectMode(deviceId);
        return BitUtils.INSTANCE.getBitValue(aiDetectMode, type.getBit()) == 1;
    }

    public int getAiDetectMode(String deviceId) {
        // Falls back to 0 when guard parameters are missing, so every AI detect type then reads as
        // unsupported and off.
        ProWritable proWritable = getProWritable(deviceId);
        ProWritable.GuardParam guardParm = proWritable != null ? proWritable.guardParm : null;
        ProWritable.GuardParam.Param param = guardParm != null ? guardParm.param : null;
        return param != null ? param.aiDetectEn : 0;
    }

    public List<PointF> getPointList(ProWritable.MotionZone.ZoneValue.Zone zone) {
        List<PointF> list = new ArrayList<>();
        // A zone is valid only when all six packed coordinates are non-zero; any zero gives an
        // empty list, which getZoneMap and haveAddZone treat as no zone.
        if (zone.coordinate1 == 0 ||
                zone.coordinate2 == 0 ||
                zone.coordinate3 == 0 ||
                zone.coordinate4 == 0 ||
                zone.coordinate5 == 0 ||
                zone.coordinate6 == 0) {
            return list;
        }

        PointF sjPointOne = new PointF();
        // Each coordinate packs x in the low 16 bits and y in the high 16 bits. Example:
        // 0x00C80064 gives x 100 and y 200.
        sjPointOne.x = zone.coordinate1 & 0x0000FFFF;
        sjPointOne.y = (zone.coordinate1 >> 16);
        list.add(sjPointOne);

        PointF sjPointTwo = new PointF();
        sjPointTwo.x = zone.coordinate2 & 0x0000FFFF;
        sjPointTwo.y = (zone.coordinate2 >> 16);
        list.add(sjPointTwo);

        PointF sjPointThree = new PointF();
        sjPointThree.x = zone.coordinate3 & 0x0000FFFF;
        sjPointThree.y = (zone.coordinate3 >> 16);
        list.add(sjPointThree);

        PointF sjPointFour = new PointF();
        sjPointFour.x = zone.coordinate4 & 0x0000FFFF;
        sjPointFour.y = (zone.coordinate4 >> 16);
        list.add(sjPointFour);

        PointF sjPointFive = new PointF();
        sjPointFive.x = zone.coordinate5 & 0x0000FFFF;
        sjPointFive.y = (zone.coordinate5 >> 16);
        list.add(sjPointFive);

        PointF sjPointSix = new PointF();
        sjPointSix.x = zone.coordinate6 & 0x0000FFFF;
        sjPointSix.y = (zone.coordinate6 >> 16);
        list.add(sjPointSix);
        return list;
    }

    public boolean haveAddZone(String contactId) {

        Map<Integer, List<PointF>> zoneMap = getZoneMap(contactId);
        Set<Map.Entry<Integer, List<PointF>>> entries =
                zoneMap.entrySet();

        for (Map.Entry<Integer, List<PointF>> entry : entries) {
            List<PointF> value = entry.getValue();
            if (!value.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public AIModelGesture getModelGesture(String contactId) {
        // Null when the writable part or its AI model is missing; otherwise the gesture status
        // computed by AIModel.
        ProWritable proWritable = getProWritable(contactId);
        if (proWritable == null) {
            return null;
        }
        return proWritable.aiModel != null ? proWritable.aiModel.getCurrentGestureStatus() : null;
    }

    public int getVideoWidth(String contactId) {
        // Width is the low 16 bits of the zone resolution and height, in getVideoHeight, the high
        // 16 bits. Example: 0x02D00500 gives width 1280 and height 720.
        ProWritable proWritable = getProWritable(contactId);
        ProWritable.MotionZone motionZone = proWritable != null ? proWritable.motionZone : null;
        ProWritable.MotionZone.ZoneValue zoneValue = motionZone != null ? motionZone.zoneValue : null;
        return zoneValue != null ? (zoneValue.resolution & 0x0000FFFF) : 0;
    }


    public int getVideoHeight(String contactId) {
        ProWritable proWritable = getProWritable(contactId);
        ProWritable.MotionZone motionZone = proWritable != null ? proWritable.motionZone : null;
        ProWritable.MotionZone.ZoneValue zoneValue = motionZone != null ? motionZone.zoneValue : null;
        return zoneValue != null ? (zoneValue.resolution >> 16) : 0;
    }

    public float getZoomStepSize(String contactId) {
        // Zoom step size from ProConst; getMinZoom and getMaxZoom read the bounds from the same
        // part, all with 0 as the fallback.
        ProConst proConst = getProConst(contactId);
        ProConst.ZoomFocusC zoomFocusC = proConst != null ? proConst.zoomFocusC : null;
        return zoomFocusC != null ? zoomFocusC.stepSize : 0f;
    }

    public CameraOnStatus hasOpenCamera(String contactId) {
        // NOT_SUPPORT covers both a missing Action and a missing cameraOn part; otherwise CameraOn
        // decides.
        Action action = getAction(contactId);
        if (action == null) {
            return CameraOnStatus.NOT_SUPPORT;
        }
        CameraOn cameraOn = action.cameraOn;
        if (cameraOn == null) {
            return CameraOnStatus.NOT_SUPPORT;
        }
        return cameraOn.hasOpenCamera();
    }

    public float getMinZoom(String contactId) {
        ProConst proConst = getProConst(contactId);
        ProConst.ZoomFocusC zoomFocusC = proConst != null ? proConst.zoomFocusC : null;
        return zoomFocusC != null ? zoomFocusC.zoomDown : 0f;
    }

    public float getMaxZoom(String contactId) {
        ProConst proConst = getProConst(contactId);
        ProConst.ZoomFocusC zoomFocusC = proConst != null ? proConst.zoomFocusC : null;
        return zoomFocusC != null ? zoomFocusC.zoomUp : 0f;
    }

    public boolean getDeviceSupportCloud(String contactId) {
        // serviceType 1 or 2 means cloud support; without writable data a device read is requested
        // and false is returned.
        ModelInfo modelInfo = modelInfos.get(contactId);
        boolean isSupportCloud = false;

        if (modelInfo != null && modelInfo.getWritable() != null) {
            ProWritable entity = modelInfo.getWritable();
            if (entity != null && entity.cloudStroage != null && entity.cloudStroage.storage != null) {
                int serviceType = entity.cloudStroage.storage.serviceType;
                if (serviceType == 1 || serviceType == 2) {
                    isSupportCloud = true;
                }
            }
        } else {
            IotDeviceReadUtils.getInstance().readDevice(contactId);
        }
        return isSupportCloud;
    }

    public void refreshProConst(String contactId, ProConst pc) {
        // For an unknown id an empty ModelInfo first goes through addModelInfo, which stores,
        // persists and sends ALL_INFO; the part is set on that same object afterwards and
        // PEO_CONST follows. The contact's deviceFuncCfg is synced only in addModelInfo, not here.
        ModelInfo modelInfo = modelInfos.get(contactId);
        if (modelInfo == null) {
            modelInfo = new ModelInfo();
            addModelInfo(contactId, modelInfo);
        }
        modelInfo.setDeviceConst(pc);
        callOnDevModelInfoChangedListener(contactId, DevModelInfoType.PEO_CONST);
    }

    public void refreshReadOnly(String contactId, ProReadOnly pr) {
        // Same create-then-set pattern as refreshProConst, followed by a PRO_READONLY
        // notification.
        ModelInfo modelInfo = modelInfos.get(contactId);
        if (modelInfo == null) {
            modelInfo = new ModelInfo();
            addModelInfo(contactId, modelInfo);
        }
        modelInfo.setReadOnly(pr);
        callOnDevModelInfoChangedListener(contactId, DevModelInfoType.PRO_READONLY);
    }

    public void refreshProWritAble(String contactId, ProWritable pw) {
        // Same create-then-set pattern, followed by PRO_WRITABLE; the white light plan updates
        // below call this to notify after changing the entity in place.
        ModelInfo modelInfo = modelInfos.get(contactId);
        if (modelInfo == null) {
            modelInfo = new ModelInfo();
            addModelInfo(contactId, modelInfo);
        }
        modelInfo.setWritable(pw);
        callOnDevModelInfoChangedListener(contactId, DevModelInfoType.PRO_WRITABLE);
    }

    public void refreshDevicePushTime(String contactId, int almEvtNoDisturb) {
        // Changes the cached no-disturb value only when ProUser and its buildIn block exist;
        // unknown ids are ignored and no listener is told.
        ModelInfo modelInfo = modelInfos.get(contactId);
        if (modelInfo != null && modelInfo.getProUser() != null && modelInfo.getProUser().buildIn != null) {
            modelInfo.getProUser().buildIn.value.almEvtNoDisturb = almEvtNoDisturb;
        }
    }

    public void refreshDevice(String contactId, Device dev) {
        // Unlike the ProConst, ReadOnly, Writable and Action refreshes, this does nothing for
        // unknown ids and sends no notification.
        ModelInfo modelInfo = modelInfos.get(contactId);
        if (modelInfo != null) {
            modelInfo.setDevice(dev);
        }
    }

    public boolean isDeviceOnline(String contactId) {
        // Online only when the read-only online value is exactly 1.
        ModelInfo modelInfo = modelInfos.get(contactId);
        return modelInfo != null && modelInfo.getReadOnly() != null && modelInfo.getReadOnly().online.value == 1;
    }

    public void refreshProUser(String contactId, ProUser pu) {
        // Like refreshDevice: existing entries only, no notification.
        ModelInfo modelInfo = modelInfos.get(contactId);
        if (modelInfo != null) {
            modelInfo.setProUser(pu);
        }
    }

    public void refreshAction(String contactId, Action action) {
        // Same create-then-set pattern as refreshProConst, followed by an ACTION notification.
        ModelInfo modelInfo = modelInfos.get(contactId);
        if (modelInfo == null) {
            modelInfo = new ModelInfo();
            addModelInfo(contactId, modelInfo);
        }
        modelInfo.setAction(action);
        callOnDevModelInfoChangedListener(contactId, DevModelInfoType.ACTION);
    }

    public void refreshHasNewVersion(String contactId, String newVersionStr) {
        // Sets the new version string on the cached otaVersion only when one exists; no listener
        // is notified.
        ModelInfo modelInfo = modelInfos.get(contactId);
        if (modelInfo != null && modelInfo.getAction() != null && modelInfo.getAction().otaVersion != null) {
            RaltaraLogUtils.i(TAG, "refreshHasNewVersion: deviceId:" + contactId + ",otaVersion = " + modelInfo.getAction().otaVersion + ",newVersion:" + newVersionStr);
            modelInfo.getAction().otaVersion.setNewVersion(newVersionStr);
        }
    }

    public void refreshAutoWhiteLightSwitchPlan(String deviceId, int period, ProWritable.AutoWhiteLight.LightPlan.TimePeriod timePeriod) {
        // ORs the period's bit into the cached weekday mask, so bits are only added here, never
        // cleared. Example: weekdayEn 1 with period 3 becomes 9. refreshProWritAble then stores
        // the same entity again and notifies PRO_WRITABLE.
        ModelInfo modelInfo = modelInfos.get(deviceId);
        if (modelInfo != null && modelInfo.getWritable() != null) {
            ProWritable entity = modelInfo.getWritable();
            if (entity != null && entity.autoWhiteLight != null) {
                if (entity.autoWhiteLight.lightPlan != null) {
                    entity.autoWhiteLight.lightPlan.timePeriod.weekdayEn = entity.autoWhiteLight.lightPlan.timePeriod.weekdayEn | (1 << period);
                    refreshProWritAble(deviceId, entity);
                }
            }
        }
    }

    public void refreshSwitchPlan(String deviceId, int planIndex, ProWritable.WhiteLightPlan.LightPlan.Plan plan) {
        // planIndex 1 to 6 selects the slot to replace; any other index changes nothing but still
        // triggers the PRO_WRITABLE notification.
        ModelInfo modelInfo = modelInfos.get(deviceId);
        if (modelInfo != null && modelInfo.getWritable() != null) {
            ProWritable entity = modelInfo.getWritable();
            if (entity != null && entity.whiteLightPlan != null) {
                if (entity.whiteLightPlan.lightPlan != null) {
                    switch (planIndex) {
                        case 1:
                            entity.whiteLightPlan.lightPlan.plan1 = plan;
                            break;
                        case 2:
                            entity.whiteLightPlan.lightPlan.plan2 = plan;
                            break;
                        case 3:
                            entity.whiteLightPlan.lightPlan.plan3 = plan;
                            break;
                        case 4:
                            entity.whiteLightPlan.lightPlan.plan4 = plan;
                            break;
                        case 5:
                            entity.whiteLightPlan.lightPlan.plan5 = plan;
                            break;
                        case 6:
                            entity.whiteLightPlan.lightPlan.plan6 = plan;
                            break;
                    }
                    refreshProWritAble(deviceId, entity);
                }
            }
        }
    }

    // 设备运行模式
    public int getWorkMode(String contactId) {
        // MODE_NOT_SUPPORT is the fallback, which supportWorkMode compares against; getCurrentMode
        // reads the same field but returns null instead.
        int workMode = WorkMode.MODE_NOT_SUPPORT.getMode();
        ProWritable proWritable = getProWritable(contactId);
        ProWritable.WriteIntValue writeIntValue = proWritable != null ? proWritable.workMode : null;
        return writeIntValue != null ? writeIntValue.setVal : workMode;
    }

    // 指示灯使能
    public int getIndicatorLight(String contactId) {
        ModelInfo modelInfo = modelInfos.get(contactId);
        // Low four bits of a positive setVal; zero or negative setVal gives 0. Example: setVal
        // 0x21 gives 1 here and 2 from getIndicatorLightLong.
        int indicatorValue = 0;

        if (modelInfo != null && modelInfo.getWritable() != null) {
            ProWritable entity = modelInfo.getWritable();
            if (entity != null && entity.indicatorLight != null) {
                int indicatorLight = entity.indicatorLight.setVal;
                if (indicatorLight > 0) {
                    indicatorValue = indicatorLight & 0xF;
                }
            }
        }
        return indicatorValue;
    }

    // 指示灯长亮使能
    public int getIndicatorLightLong(String contactId) {
        ModelInfo modelInfo = modelInfos.get(contactId);
        // Second nibble of the same setVal, bits 4 to 7, again 0 for non-positive values.
        int indicatorValues = 0;

        if (modelInfo != null && modelInfo.getWritable() != null) {
            ProWritable entity = modelInfo.getWritable();
            if (entity != null && entity.indicatorLight != null) {
                int indicatorLight = entity.indicatorLight.setVal;
                if (indicatorLight > 0) {
                    indicatorLight >>= 4;
                    indicatorValues = indicatorLight & 0xF;
                }
            }
        }
        return indicatorValues;
    }

    // 按键呼叫模式
    public int getKeyCallMode(String contactId) {
        ModelInfo modelInfo = modelInfos.get(contactId);
        // Raw key call mode, 0 without data; supportKeyCall treats anything above 0 as support.
        int keyCallMode = 0;

        if (modelInfo != null && modelInfo.getWritable() != null) {
            ProWritable entity = modelInfo.getWritable();
            if (entity != null && entity.pressKeyCall != null) {
                keyCallMode = entity.pressKeyCall.setVal;
            }
        }
        return keyCallMode;
    }

    public String get4GModule(String contactId) {
        // Returns the SIM module type as stored, which may be null; "" only when the SIM info
        // chain is missing.
        ModelInfo modelInfo = modelInfos.get(contactId);
        String moduleType = "";

        if (modelInfo != null && modelInfo.getReadOnly() != null && modelInfo.getReadOnly().simCardInfo != null &&
                modelInfo.getReadOnly().simCardInfo.info != null) {

            String mModuleType = modelInfo.getReadOnly().simCardInfo.info.moduleType;
            moduleType = mModuleType;
        }
        return moduleType;
    }

    public int getConnectType(String contactId) {
        // Raw connect type, 0 without data; isWiredConnect treats 1 as wired.
        ModelInfo modelInfo = modelInfos.get(contactId);
        int connectType = 0;
        if (modelInfo != null && modelInfo.getReadOnly() != null) {
            ProReadOnly entity = modelInfo.getReadOnly();
            if (entity != null && entity.connectInfo != null && entity.connectInfo.connectValue != null) {
                connectType = entity.connectInfo.connectValue.connectType;
            }
        }
        return connectType;
    }

    public int getAutoWorkModeValue(String contactId) {
        // Null or empty ids, missing entries and every missing level below give 0; the support
        // checks above treat 0 as not supported.
        if (contactId == null || contactId.isEmpty()) {
            return 0;
        }
        ModelInfo modelInfo = modelInfos.get(contactId);
        int enable = 0;
        if (modelInfo == null || modelInfo.getWritable() == null) {
            return enable;
        }

        ProWritable.AutoWorkModel autoWorkModel = modelInfo.getWritable().autoWorkModel;
        if (autoWorkModel == null) {
            return 0;
        }
        ProWritable.AutoWorkModel.SetVal setVal = autoWorkModel.setVal();
        if (setVal == null) {
            return 0;
        }
        Integer intEnable = setVal.enable();
        if (intEnable == null) {
            return 0;
        }
        return intEnable.intValue();
    }

    public boolean isWiredConnect(String contactId) {
        // connectType 1 means wired; without connect data a device read is requested and false is
        // returned.
        ModelInfo modelInfo = modelInfos.get(contactId);
        boolean isWiredConnect = false;

        if (modelInfo != null && modelInfo.getReadOnly() != null &&
                modelInfo.getReadOnly().connectInfo != null &&
                modelInfo.getReadOnly().connectInfo.connectValue != null) {

            int connectType = modelInfo.getReadOnly().connectInfo.connectValue.connectType;
            isWiredConnect = 1 == connectType;
        } else {
            IotDeviceReadUtils.getInstance().readDevice(contactId);
        }
        return isWiredConnect;
    }

    public int getWifiSignal(String contactId) {
        // Raw signal quality, 0 without data, in which case a device read is requested.
        ModelInfo modelInfo = modelInfos.get(contactId);
        int signalQuality = 0;

        if (modelInfo != null && modelInfo.getReadOnly() != null &&
                modelInfo.getReadOnly().connectInfo != null &&
                modelInfo.getReadOnly().connectInfo.connectValue != null) {

            signalQuality = modelInfo.getReadOnly().connectInfo.connectValue.signalQuality;
        } else {
            IotDeviceReadUtils.getInstance().readDevice(contactId);
        }
        return signalQuality;
    }

    public String getWifiVersion(String contactId) {
        // Wi-Fi version from read-only device info, null when any level is missing.
        ProReadOnly proReadOnly = getProReadOnly(contactId);
        ProReadOnly.DevInfo devInfo = proReadOnly != null ? proReadOnly.devInfo : null;
        ProReadOnly.DevInfo.StVal stVal = devInfo != null ? devInfo.stVal : null;
        return stVal != null ? stVal.wifiVersion : null;
    }

    public String getCurrentWifiSSid(String contactId) {
        // Returns the SSID from the Device part; a device read is requested whenever that data is
        // missing, and "" is returned.
        ModelInfo modelInfo = modelInfos.get(contactId);
        String ssid = "";

        if (modelInfo != null && modelInfo.getDevice() != null) {
            Device baseInfo = modelInfo.getDevice();
            if (baseInfo != null && baseInfo.data != null) {
                return baseInfo.data.ssId;
            }
        }
        IotDeviceReadUtils.getInstance().readDevice(contactId);
        return ssid;
    }

    public String getIp(String contactId) {
        // Prefers a non-empty IPv4 address and otherwise returns the IPv6 field as stored; "" only
        // when device data is missing.
        ModelInfo modelInfo = modelInfos.get(contactId);
        if (modelInfo != null && modelInfo.getDevice() != null && modelInfo.getDevice().data != null) {
            String ipv4 = modelInfo.getDevice().data.ipv4;
            String ipv6 = modelInfo.getDevice().data.ipv6;
            if (ipv4 != null && !TextUtils.isEmpty(ipv4)) {
                return ipv4;
            }
            return ipv6;
        }
        return "";
    }

    public int getPushStatus(String contactId) {
        // Returns the no-disturb value that refreshDevicePushTime writes; without buildIn data a
        // device read is requested and 0 is returned.
        ModelInfo modelInfo = modelInfos.get(contactId);
        int space = 0;

        if (modelInfo != null && modelInfo.getProUser() != null &&
                modelInfo.getProUser().buildIn != null) {
            space = modelInfo.getProUser().buildIn.value.almEvtNoDisturb;
        } else {
            IotDeviceReadUtils.getInstance().readDevice(contactId);
        }
        return space;
    }

    public boolean isPushMsg(String contactId) {
        // Inverted flag: an alarmPushEnable of 0 means push is on. Without buildIn data a read is
        // requested and false is returned.
        ModelInfo modelInfo = modelInfos.get(contactId);
        boolean isPush = false;

        if (modelInfo != null && modelInfo.getProUser() != null &&
                modelInfo.getProUser().buildIn != null) {
            isPush = modelInfo.getProUser().buildIn.value.alarmPushEnable == 0;
        } else {
            IotDeviceReadUtils.getInstance().readDevice(contactId);
        }
        return isPush;
    }

    public int getDevSDCardStatus(String contactId) {
        // Raw card status without a device read; isHaveSDcard treats 1 as present and
        // isSDCardError treats 3 as an error.
        ModelInfo modelInfo = modelInfos.get(contactId);
        int sdCardStatus = 0;

        if (modelInfo != null && modelInfo.getReadOnly() != null &&
                modelInfo.getReadOnly().tfCardInfo != null &&
                modelInfo.getReadOnly().tfCardInfo.info != null) {
            sdCardStatus = modelInfo.getReadOnly().tfCardInfo.info.tfCardStatus;
        }
        return sdCardStatus;
    }

    public int getDevConfig(String contactId) {
        // ProConst wins when cached; otherwise the contact's deviceFuncCfg, which updateDeviceFunc
        // keeps in step, is used, and 0 when neither exists.
        ProConst proConst = getProConst(contactId);
        if (proConst != null) {
            return proConst.devFuncCfg;
        }

        //从联系人得到配置
        IFListApi listApi = GwCompoMediator.getInstance().getCompoApi(IFListApi.class);
        if (listApi != null) {
            Contact contactById = listApi.getFListInstance().getContactById(contactId);
            if (contactById != null) {
                return contactById.deviceFuncCfg;
            }
        }
        return 0;
    }

    /**
     * Camera 0's status word, or 0 when ptzInfo is missing.
     */
    private int getPtzInfo0Status(String contactId) {
        ProReadOnly proReadOnly = getProReadOnly(contactId);
        ProReadOnly.DevInfo devInfo = proReadOnly != null ? proReadOnly.devInfo : null;
        ProReadOnly.DevInfo.StVal stVal = devInfo != null ? devInfo.stVal : null;
        ProReadOnly.PtzInfo ptzInfo = stVal != null ? stVal.ptzInfo : null;
        return ptzInfo != null ? ptzInfo.ptz0Status : 0;
    }

    public boolean isBatteryDrainMode(String contactId) {
        // Needs both the battery bit 2 of devFuncCfg and bit 15 of camera 0's status word.
        if (!isSupportBattery(contactId)) {
            return false;
        }

        int ptz0Status = getPtzInfo0Status(contactId);
        return BitUtils.INSTANCE.getBitValue(ptz0Status, 15) == 1;
    }

    private int[] getDefenceTime(String id) {
        // Holds start hour, start minute, end hour and end minute in that order; all four stay 0
        // when the plan is incomplete.
        int[] mDefenceTime = new int[4];
        ProWritable entity = getProWritable(id);

        if (entity != null && entity.guardParm != null && entity.guardParm.param != null &&
                entity.guardParm.param.plan != null && entity.guardParm.param.plan.start != null &&
                entity.guardParm.param.plan.end != null) {

            mDefenceTime[0] = entity.guardParm.param.plan.start.hour;
            mDefenceTime[1] = entity.guardParm.param.plan.start.minute;
            mDefenceTime[2] = entity.guardParm.param.plan.end.hour;
            mDefenceTime[3] = entity.guardParm.param.plan.end.minute;
        }
        return mDefenceTime;
    }

    /**
     * 是否处于布防状态
     */
    public boolean isDefence(String contactId) {
        // Requires the alert switch on, then compares minutes since midnight with the guard plan.
        // Equal start and end, including a missing plan (00:00 to 00:00), means guarded all day.
        boolean isDefence = false;

        if (isAlertOpen(contactId)) {
            int nowHour = GwTimeUtils.getHour(System.currentTimeMillis());
            int nowMinute = GwTimeUtils.getMinute(System.currentTimeMillis());
            int[] defenceTime = getDefenceTime(contactId);
            int startHour = defenceTime[0];
            int startMinute = defenceTime[1];
            int endHour = defenceTime[2];
            int endMinute = defenceTime[3];

            // Example: start 22:00 is 1320, end 06:00 is 360 and now 23:30 is 1410; start is after
            // end, so 1410 > 1320 makes it true. Both boundaries are exclusive.
            int nowTime = nowHour * 60 + nowMinute;
            int startTime = startHour * 60 + startMinute;
            int endTime = endHour * 60 + endMinute;
            if (startTime == endTime) {
                isDefence = true;
            } else if (startTime < endTime) {
                isDefence = nowTime > startTime && nowTime < endTime;
            } else {
                // An end earlier than the start means the plan runs past midnight.
                isDefence = nowTime > startTime || nowTime < endTime;
            }
        }
        return isDefence;
    }

    public boolean isSensitivityExplanationStatus(String contactId) {
        // Fetches the writable part through getInstance, which on an existing singleton is this
        // same object.
        ProWritable writable = DeviceInfoUtils.getInstance().getProWritable(contactId);
        boolean explanation = false;

        int typeStatus;
        if (writable != null && writable.guardParm != null &&
                writable.guardParm.param != null) {

            typeStatus = writable.guardParm.param.mdSen;
        } else {
            typeStatus = 0;
        }

        // Only an mdSen of exactly 2 turns the explanation on; missing guard parameters give 0 and
        // so false.
        if (typeStatus == 2) {
            explanation = true;
        }
        return explanation;
    }

    public int getTrackMode(String contactId) {
        // Returns -1 only when guard parameters are missing, which isSupportMotionTrack treats as
        // unsupported.
        ProWritable proWritable = getProWritable(contactId);
        ProWritable.GuardParam guardParm = proWritable != null ? proWritable.guardParm : null;
        ProWritable.GuardParam.Param param = guardParm != null ? guardParm.param : null;
        return param != null ? param.mtEn : -1;
    }

    public int getCamCount(String contactId) {
        // Low byte of cameraCfg, while getVideoViewCount reads the next byte; without cameraCfg
        // one camera is assumed.
        ProReadOnly proReadOnly = getProReadOnly(contactId);
        ProReadOnly.DevInfo devInfo = proReadOnly != null ? proReadOnly.devInfo : null;
        ProReadOnly.DevInfo.StVal stVal = devInfo != null ? devInfo.stVal : null;
        int cameraCfg = stVal != null ? stVal.cameraCfg : -1;
        if (-1 != cameraCfg) {
            return cameraCfg & 0xFF;
        }
        return 1;
    }

    public int getPtzDirWithCamId(String contactId, int camId) {
        ProReadOnly proReadOnly = getProReadOnly(contactId);
        RaltaraLogUtils.i(TAG, "getPtzDirWithCamId:" + contactId + ",camId:" + camId);
        // Stays -1 for a camId outside 0 to 2, except on a digital gun-ball device where any camId
        // up to 1 is forced to 7.
        int ptzDir = -1;

        if (proReadOnly != null && proReadOnly.devInfo != null && proReadOnly.devInfo.stVal != null &&
                proReadOnly.devInfo.stVal.ptzInfo != null) {

            switch (camId) {
                case 0:
                    // The low three bits (mask 7) are the camera's direction flags. Example:
                    // ptz1Status 0x15 gives 5.
                    ptzDir = proReadOnly.devInfo.stVal.ptzInfo.ptz0Status & 7;
                    break;
                case 1:
                    ptzDir = proReadOnly.devInfo.stVal.ptzInfo.ptz1Status & 7;
                    break;
                case 2:
                    ptzDir = proReadOnly.devInfo.stVal.ptzInfo.ptz2Status & 7;
                    break;
                default:
                    RaltaraLogUtils.e(TAG, "camId not support");
                    break;
            }

            // Digital gun-ball devices always report 7 for camId 0 and 1, whatever their status
            // words say.
            if ((isDigitalGunBallDevice(contactId)) && camId <= 1) {
                ptzDir = 7;
            }

            RaltaraLogUtils.i(TAG, "proReadOnly ptzDir:" + ptzDir);
        } else {
            // Without ptzInfo every camera gets 7 except camera 0 of a gun-ball device, which
            // keeps -1.
            if (!isGunBallDevice(contactId) || camId != 0) {
                ptzDir = 7;
            }
        }

        RaltaraLogUtils.i(TAG, "ptzDir:" + ptzDir);
        return ptzDir;
    }

    public List<Integer> getSupportZoomWCamId(String contactId) {
        // With ptzInfo, cameras 0 to 2 are listed when their status word has both zoom bits; an
        // empty result falls back to getNormalSupportZoomWCamId, as does a missing ptzInfo.
        List<Integer> list = new ArrayList<>();
        ProReadOnly proReadOnly = getProReadOnly(contactId);
        if (proReadOnly == null || proReadOnly.devInfo == null || proReadOnly.devInfo.stVal == null || proReadOnly.devInfo.stVal.ptzInfo == null) {
            return getNormalSupportZoomWCamId(contactId);
        } else {
            int front = proReadOnly.devInfo.stVal.ptzInfo.ptz0Status;
            int left = proReadOnly.devInfo.stVal.ptzInfo.ptz1Status;
            int bottom = proReadOnly.devInfo.stVal.ptzInfo.ptz2Status;
            if (ptzStatusSupportZoomW(front)) {
                list.add(0);
            }

            if (ptzStatusSupportZoomW(left)) {
                list.add(1);
            }

            if (ptzStatusSupportZoomW(bottom)) {
                list.add(2);
            }

            if (list.isEmpty()) {
                List<Integer> normalList = getNormalSupportZoomWCamId(contactId);
                if (!normalList.isEmpty()) {
                    list.addAll(normalList);
                }
            }

            return list;
        }
    }

    private List<Integer> getNormalSupportZoomWCamId(String contactId) {
        // Lists one camera when zoomFocusW is above 0: camera 1 on gun-ball devices, otherwise
        // camera 0.
        List<Integer> list = new ArrayList<>();
        if (getFocusZoomWCurrentZoom(contactId) > 0.0F) {
            if (isGunBallDevice(contactId)) {
                list.add(1);
            } else {
                list.add(0);
            }
        }

        return list;
    }

    public boolean supportMultiFlip(String contactId) {
        // Multi-flip needs a positive, odd multiFlip value; getMultiFlipStatus returns -1 without
        // data.
        int multiFlipStatus = getMultiFlipStatus(contactId);
        return multiFlipStatus > 0 && (multiFlipStatus & 1) == 1;
    }

    public int getMultiFlipStatus(String contactId) {
        ProWritable proWritable = getProWritable(contactId);
        ProWritable.VideoParam videoParam = proWritable != null ? proWritable.videoParam : null;
        ProWritable.VideoParam.Param param = videoParam != null ? videoParam.param : null;
        return param != null ? param.multiFlip : -1;
    }

    public boolean getScreenFlipStatus(String contactId) {
        // With multi-flip, a value above 1 means flipped; otherwise bit 0 of the plain flip value
        // decides. Example: multiFlip 3 is supported and flipped, 1 is supported but not flipped.
        if (supportMultiFlip(contactId)) {
            return getMultiFlipStatus(contactId) > 1;
        } else {
            int flipStatus = getScreenFlip(contactId);
            return (flipStatus & 1) == 1;
        }
    }

    public int getPirSensitity(String contactId) {
        // Raw PIR sensitivity, 0 without guard parameters.
        ProWritable proWritable = getProWritable(contactId);
        ProWritable.GuardParam guardParm = proWritable != null ? proWritable.guardParm : null;
        ProWritable.GuardParam.Param param = guardParm != null ? guardParm.param : null;
        return param != null ? param.pirSen : 0;
    }

    // 检测框显示模式
    public int getShowFrameMode(String contactId) {
        // Raw frame display bits read by hasOpenDetectTypeFrame, 0 without data.
        ProWritable proWritable = getProWritable(contactId);
        ProWritable.GuardParam guardParm = proWritable != null ? proWritable.guardParm : null;
        ProWritable.GuardParam.Param param = guardParm != null ? guardParm.param : null;
        return param != null ? param.showFrame : 0;
    }

    public boolean isHaveCheckNewVersion(String deviceId) {
        // Reads the flag that addModelInfo carries over from the previous entry's otaVersion.
        ModelInfo modelInfo = modelInfos.get(deviceId);
        boolean ischeck = false;

        if (modelInfo != null && modelInfo.getAction() != null && modelInfo.getAction().otaVersion != null) {
            ischeck = modelInfo.getAction().otaVersion.isHaveCheckVersion;
        }
        return ischeck;
    }

    public boolean hasNewVersion(String deviceId) {
        // Any non-empty newVersion counts, so the clearing to "" in addModelInfo is what turns
        // this off after an update.
        ModelInfo modelInfo = modelInfos.get(deviceId);
        boolean hasNew = false;

        if (modelInfo != null && modelInfo.getAction() != null && modelInfo.getAction().otaVersion != null) {
            hasNew = !TextUtils.isEmpty(modelInfo.getAction().otaVersion.newVersion);
            RaltaraLogUtils.i(TAG, "hasNewVersion: deviceId:" + deviceId + ",newVersion = " + modelInfo.getAction().otaVersion.newVersion);
        }
        return hasNew;
    }

    @Nullable
    public String getDevImei1(String contactId) {
        ModelInfo modelInfo = modelInfos.get(contactId);
        String imei = "";

        if (modelInfo != null && modelInfo.getReadOnly() != null && modelInfo.getReadOnly().simCardInfo != null &&
                modelInfo.getReadOnly().simCardInfo.info != null) {

            String mImei = modelInfo.getReadOnly().simCardInfo.info.imei1;
            imei = mImei;
        }
        return imei;
    }

    public String getDevImei2(String contactId) {
        ModelInfo modelInfo = modelInfos.get(contactId);
        String imei = "";

        if (modelInfo != null && modelInfo.getReadOnly() != null && modelInfo.getReadOnly().simCardInfo != null &&
                modelInfo.getReadOnly().simCardInfo.info != null) {

            String mImei = modelInfo.getReadOnly().simCardInfo.info.imei2;
            imei = mImei;
        }
        return imei;
    }

    public boolean trafficSupportVas(String contactId) {
        // Both this and supportAlexaGoogleHome test a bit of the devFunCode word chosen by the
        // FunCode.
        return querySupportByDevFunCode(contactId, DevFunCode.FunCode.TrafficSupportVas);
    }

    public boolean supportAlexaGoogleHome(String contactId) {
        return querySupportByDevFunCode(contactId, DevFunCode.FunCode.Alexa_GoogleHome);
    }

    public boolean querySupportByDevFunCode(String contactId, DevFunCode.FunCode code) {
        // devFunCode is a separate word from devFuncCfg; getDevFunCode returns 0 without data, so
        // every code then reads as unsupported.
        int devFunc = getDevFunCode(contactId);
        return BitUtils.INSTANCE.getBitValue(devFunc, code.getBit()) == 1;
    }

    public int getCloseScreenTime(String contactId) {
        // -1 means no screen switch data is cached.
        ProWritable proWritable = getProWritable(contactId);
        ScreenSwitch screenSwitch = proWritable != null ? proWritable.screenSwitch : null;
        ScreenSwitch.Data data = screenSwitch != null ? screenSwitch.data : null;
        return data != null ? data.screenOffT : -1;
    }

    public int getAntiFlickRate(String contactId) {
        // Raw anti-flicker value, 0 without data; isSupportAntiFlick below tests only its bit 0.
        ModelInfo modelInfo = modelInfos.get(contactId);
        int rate = 0;

        if (modelInfo != null && modelInfo.getWritable() != null) {
            ProWritable entity = modelInfo.getWritable();
            if (entity != null && entity.antiFlick != null) {
                rate = entity.antiFlick.setVal;
            }
        }
        return rate;
    }

    public boolean isSupportAntiFlick(String contactId) {
        ModelInfo modelInfo = modelInfos.get(contactId);
        boolean support = false;

        if (modelInfo != null && modelInfo.getWritable() != null) {
            ProWritable entity = modelInfo.getWritable();
            if (entity != null && entity.antiFlick != null) {
                support = BitUtils.INSTANCE.getBitValue(entity.antiFlick.setVal, 0) == 1;
            }
        }
        return support;
    }

    public int getDevFunCode(String contactId) {
        // The Integer from devFunCode is unboxed only after a null check, so a missing value stays
        // 0.
        ProConst proConst = getProConst(contactId);
        int devFunCode = 0;
        if (proConst != null) {
            if (proConst.devFunCode != null && proConst.devFunCode.getDevFunc() != null) {
                devFunCode = proConst.devFunCode.getDevFunc();
            }
        }
        return devFunCode;
    }

    public ProWritable.Plan getDefensePlan(String id) {
        // Returns the cached plan object itself, or null when any level is missing.
        ProWritable entity = getProWritable(id);
        ProWritable.Plan plan = null;

        if (entity != null && entity.guardParm != null && entity.guardParm.param != null) {
            if (entity.guardParm.param.plan != null) {
                plan = entity.guardParm.param.plan;
            }
        }
        return plan;
    }

    public void removeOnDevModelInfoChangedListener(OnDevModelInfoChangedListener onDevModelInfoChangedListener) {
        // Null is ignored; otherwise the first equal listener is removed.
        if (onDevModelInfoChangedListener == null) {
            return;
        }
        onDevModelInfoChangedListeners.remove(onDevModelInfoChangedListener);
    }

    private void callOnDevModelInfoChangedListener(String contactId, DevModelInfoType devModelInfoType) {
        // Listeners are called synchronously in registration order on the thread that made the
        // change.
        for (OnDevModelInfoChangedListener listener : onDevModelInfoChangedListeners) {
            listener.onDevModelInfoChanged(contactId, devModelInfoType);
        }
    }

    public void addOnDevModelInfoChangedListener(OnDevModelInfoChangedListener onDevModelInfoChangedListener) {
        // Adding the same listener twice keeps one entry, so it is called once per change.
        if (onDevModelInfoChangedListener != null && !onDevModelInfoChangedListeners.contains(onDevModelInfoChangedListener)) {
            onDevModelInfoChangedListeners.add(onDevModelInfoChangedListener);
        }
    }

    public int getVideoChanelSize(String deviceId) {
        // Defaults to 2 channels and requests a device read when read-only device info is missing;
        // otherwise DevInfo computes the size.
        ModelInfo modelInfo = modelInfos.get(deviceId);
        int size = 2;

        if (modelInfo != null && modelInfo.getReadOnly() != null && modelInfo.getReadOnly().devInfo != null) {
            size = modelInfo.getReadOnly().devInfo.getVideoChanelSize();
        } else {
            IotDeviceReadUtils.getInstance().readDevice(deviceId);
        }
        return size;
    }

    @Nullable
    public Integer getMinEventInterval(String contactId) {
        ProWritable proWritable = getProWritable(contactId);
        RecordEventSettingParam eventParam = proWritable != null ? proWritable.eventParam : null;
        RecordEventSettingParam.SetVal setVal = eventParam != null ? eventParam.getSetVal() : null;
        return setVal != null ? setVal.getIntervalTime() : null;
    }

    @Nullable
    public Integer getMaxRecordTime(String contactId) {
        ProWritable proWritable = getProWritable(contactId);
        RecordEventSettingParam eventParam = proWritable != null ? proWritable.eventParam : null;
        RecordEventSettingParam.SetVal setVal = eventParam != null ? eventParam.getSetVal() : null;
        return setVal != null ? setVal.getRecordTime() : null;
    }

    public boolean supportPtzWithCamId(String deviceId) {
        // True only when a ptzInfo block exists, the same condition the per-camera methods use to
        // choose between status words and their fallbacks.
        ProReadOnly proReadOnly = getProReadOnly(deviceId);
        ProReadOnly.DevInfo devInfo = proReadOnly != null ? proReadOnly.devInfo : null;
        ProReadOnly.DevInfo.StVal stVal = devInfo != null ? devInfo.stVal : null;
        return (stVal != null ? stVal.ptzInfo : null) != null;
    }

    public String getMac(String deviceId) {
        // Returns the MAC as stored, which may be null; "" only when device data is missing.
        ModelInfo modelInfo = modelInfos.get(deviceId);
        String mac = "";

        if (modelInfo != null && modelInfo.getDevice() != null &&
                modelInfo.getDevice().data != null) {

            String deviceMac = modelInfo.getDevice().data.mac;
            mac = deviceMac;
        }
        return mac;
    }

    public List<Integer> getEnableAutoWhiteLightPlan(String deviceId) {
        // Bits 0 to 6 of the weekday mask map to indices 0 to 6 in ascending order. Example:
        // weekdayEn 0x41 gives [0, 6].
        List<Integer> plans = new ArrayList<>();
        ModelInfo modelInfo = modelInfos.get(deviceId);

        if (modelInfo != null && modelInfo.getWritable() != null) {
            ProWritable entity = modelInfo.getWritable();
            if (entity != null && entity.autoWhiteLight != null && entity.autoWhiteLight.lightPlan != null) {
                int weekdayEn = entity.autoWhiteLight.lightPlan.timePeriod.weekdayEn;

                if ((weekdayEn & 1) != 0) {
                    plans.add(0);
                }

                if ((weekdayEn & 2) != 0) {
                    plans.add(1);
                }

                if ((weekdayEn & 4) != 0) {
                    plans.add(2);
                }

                if ((weekdayEn & 8) != 0) {
                    plans.add(3);
                }

                if ((weekdayEn & 16) != 0) {
                    plans.add(4);
                }

                if ((weekdayEn & 32) != 0) {
                    plans.add(5);
                }

                if ((weekdayEn & 64) != 0) {
                    plans.add(6);
                }
            }
        }
        return plans;
    }

    @Nullable
    public Integer getSentryModeInterval(String contactId) {
        if (contactId == null) {
            return null;
        }

        ProWritable.AutoWorkModel.SetVal setVal = getAutoWorkModelSetVal(contactId);
        if (setVal == null) {
            return null;
        }

        ProWritable.AutoWorkModel.SentinelMode sentinelMode = setVal.SentinelMode();
        if (sentinelMode == null) {
            return null;
        }
        return sentinelMode.interval();
    }

    @Nullable
    public Integer getSentinelModeThreshold(String contactId) {
        // Same chain as getSentryModeInterval, returning the sentinel threshold; the id check
        // happens inside getAutoWorkModelSetVal.
        ProWritable.AutoWorkModel.SetVal setVal = getAutoWorkModelSetVal(contactId);
        if (setVal == null) {
            return null;
        }
        ProWritable.AutoWorkModel.SentinelMode sentinelMode = setVal.SentinelMode();
        if (sentinelMode == null) {
            return null;
        }
        return sentinelMode.threshold();
    }


    @Nullable
    public ProWritable.AutoWorkModel.SetVal getAutoWorkModelSetVal(String contactId) {
        // Shared by the auto work model getters; null and empty ids, missing entries and missing
        // levels all give null.
        if (contactId == null || contactId.isEmpty()) {
            return null;
        }
        ModelInfo modelInfo = modelInfos.get(contactId);
        if (modelInfo == null || modelInfo.getWritable() == null) {
            return null;
        }

        ProWritable writable = modelInfo.getWritable();
        if (writable == null) {
            return null;
        }
        ProWritable.AutoWorkModel autoWorkModel = writable.autoWorkModel;
        if (autoWorkModel == null) {
            return null;
        }

        return autoWorkModel.setVal();
    }

    @Nullable
    public Integer getStandbyThreshold(String contactId) {
        ProWritable.AutoWorkModel.SetVal setVal = getAutoWorkModelSetVal(contactId);
        if (setVal == null) {
            return null;
        }
        return setVal.standby();
    }

    @Nullable
    public Integer getPowerSavingThreshold(String contactId) {
        ProWritable.AutoWorkModel.SetVal setVal = getAutoWorkModelSetVal(contactId);
        if (setVal == null) {
            return null;
        }
        return setVal.powerSaving();
    }

    @Nullable
    public Integer getUserWorkMode(String contactId) {
        ProWritable.AutoWorkModel.SetVal setVal = getAutoWorkModelSetVal(contactId);
        if (setVal == null) {
            return null;
        }
        return setVal.userWorkMode();
    }

    @Nullable
    public Integer getCurrentMode(@Nullable String contactId) {
        if (contactId == null) {
            return null;
        }
        ModelInfo modelInfo = modelInfos.get(contactId);
        if (modelInfo == null) {
            return null;
        }
        ProWritable writable = modelInfo.getWritable();
        if (writable == null) {
            return null;
        }
        ProWritable.WriteIntValue workMode = writable.workMode;
        if (workMode == null) {
            return null;
        }
        return workMode.setVal;
    }

    public SupportWorkModeType getSupportWorkModeType(String contactId) {
        // Bit 11 wins and means auto and manual; otherwise bit 10 means manual only; anything
        // else, including missing data, means auto. Example: 0x400 gives MANUAL and 0xC00 gives
        // AUTO_AND_MANUAL.
        int autoWorkModeValue = getAutoWorkModeValue(contactId);

        boolean isSupportAutoWorkMode = BitUtils.INSTANCE.getBitValue(autoWorkModeValue, 11) == 1;
        boolean isSupportManualWorkMode = BitUtils.INSTANCE.getBitValue(autoWorkModeValue, 10) == 1;

        // 自动和手动模式同时开启
        if (isSupportAutoWorkMode) {
            return SupportWorkModeType.AUTO_AND_MANUAL;
        }

        // 只开启手动模式
        if (isSupportManualWorkMode) {
            return SupportWorkModeType.MANUAL;
        }

        // 只开启自动模式
        return SupportWorkModeType.AUTO;
    }

    public SupportWorkModeType getCurrentWorkModeType(String contactId) {
        // Only when both modes are available does bit 12 choose manual over auto. Example: 0x1800
        // has bits 11 and 12 set, so MANUAL.
        int autoWorkModeValue = getAutoWorkModeValue(contactId);

        SupportWorkModeType supportWorkModeType = getSupportWorkModeType(contactId);
        // 自动和手动模式同时开启
        if (supportWorkModeType == SupportWorkModeType.AUTO_AND_MANUAL) {
            boolean isManualWorkMode = BitUtils.INSTANCE.getBitValue(autoWorkModeValue, 12) == 1;
            return isManualWorkMode ? SupportWorkModeType.MANUAL : SupportWorkModeType.AUTO;
        }

        // 只开启手动模式
        if (supportWorkModeType == SupportWorkModeType.MANUAL) {
            return SupportWorkModeType.MANUAL;
        }

        // 只开启自动模式
        return SupportWorkModeType.AUTO;
    }

    public int getMaxCells(String contactId) {
        // Bits 1 to 3 of powerCfg give the cell count, 5 without power data. Example: powerCfg 9
        // gives (9 >> 1) & 7 = 4, and its bit 0 makes getBatteryShowType return CELLS.
        ModelInfo modelInfo = modelInfos.get(contactId);
        int batteryNumber = 5;
        if (modelInfo == null || modelInfo.getReadOnly() == null ||
                modelInfo.getReadOnly().power == null || modelInfo.getReadOnly().power.info == null) {
            return batteryNumber;
        }

        int powerCfg = modelInfo.getReadOnly().power.info.powerCfg;
        batteryNumber = (powerCfg >> 1) & 7;
        return batteryNumber;
    }

    public BatteryShowType getBatteryShowType(String contactId) {
        // Bit 0 of powerCfg chooses cells over percentage; percentage is also the fallback without
        // power data.
        ModelInfo modelInfo = modelInfos.get(contactId);
        if (modelInfo == null || modelInfo.getReadOnly() == null ||
                modelInfo.getReadOnly().power == null || modelInfo.getReadOnly().power.info == null) {
            return BatteryShowType.PERCENTAGE;
        }

        int powerCfg = modelInfo.getReadOnly().power.info.powerCfg;
        boolean batteryStyle = BitUtils.INSTANCE.getBitValue(powerCfg, 0) == 1;
        return batteryStyle ? BatteryShowType.CELLS : BatteryShowType.PERCENTAGE;
    }

    public int getDeviceChargeMode(String contactId) {
        // Raw charging value, 0 without power data.
        ModelInfo modelInfo = modelInfos.get(contactId);
        int batteryCharging = 0;

        if (modelInfo != null && modelInfo.getReadOnly() != null &&
                modelInfo.getReadOnly().power != null && modelInfo.getReadOnly().power.info != null) {
            batteryCharging = modelInfo.getReadOnly().power.info.charging;
        }
        return batteryCharging;
    }

    public float getDeviceBattery(String contactId) {
        // Battery level from power info as stored, 0 without data.
        ModelInfo modelInfo = modelInfos.get(contactId);
        float batteryElectricity = 0f;

        if (modelInfo != null && modelInfo.getReadOnly() != null &&
                modelInfo.getReadOnly().power != null && modelInfo.getReadOnly().power.info != null) {
            batteryElectricity = modelInfo.getReadOnly().power.info.battery;
        }
        return batteryElectricity;
    }

    public int getUpdateBatteryLevelThreshold(String contactId) {
        // Falls back to 25 when device data is missing; otherwise the stored upgrade power
        // threshold is returned.
        ModelInfo modelInfo = modelInfos.get(contactId);
        int batteryElectricity = 25;

        if (modelInfo != null && modelInfo.getDevice() != null &&
                modelInfo.getDevice().data != null) {
            batteryElectricity = modelInfo.getDevice().data.upgPowerThreshold;
        }
        return batteryElectricity;
    }

    public List<ProWritable.WhiteLightPlan.LightPlan.Plan> getEnablePlan(String deviceId) {
        // Plans 1 to 6 are added in order when their enable is not -1, so -1 marks an unused slot.
        List<ProWritable.WhiteLightPlan.LightPlan.Plan> plans = new ArrayList<>();
        ModelInfo modelInfo = modelInfos.get(deviceId);

        if (modelInfo != null && modelInfo.getWritable() != null) {
            ProWritable entity = modelInfo.getWritable();
            if (entity != null && entity.whiteLightPlan != null && entity.whiteLightPlan.lightPlan != null) {
                if (entity.whiteLightPlan.lightPlan.plan1.enable != -1) {
                    plans.add(entity.whiteLightPlan.lightPlan.plan1);
                }
                if (entity.whiteLightPlan.lightPlan.plan2.enable != -1) {
                    plans.add(entity.whiteLightPlan.lightPlan.plan2);
                }
                if (entity.whiteLightPlan.lightPlan.plan3.enable != -1) {
                    plans.add(entity.whiteLightPlan.lightPlan.plan3);
                }
                if (entity.whiteLightPlan.lightPlan.plan4.enable != -1) {
                    plans.add(entity.whiteLightPlan.lightPlan.plan4);
                }
                if (entity.whiteLightPlan.lightPlan.plan5.enable != -1) {
                    plans.add(entity.whiteLightPlan.lightPlan.plan5);
                }
                if (entity.whiteLightPlan.lightPlan.plan6.enable != -1) {
                    plans.add(entity.whiteLightPlan.lightPlan.plan6);
                }
            }
        }
        return plans;
    }

    public ProWritable.WhiteLightPlan getLightPlan(String deviceId) {
        // Returns the cached white light plan object itself, null when the entry or writable part
        // is missing.
        ModelInfo modelInfo = modelInfos.get(deviceId);
        if (modelInfo != null && modelInfo.getWritable() != null) {
            ProWritable entity = modelInfo.getWritable();
            if (entity != null) {
                return entity.whiteLightPlan;
            }
        }
        return null;
    }

    public ProWritable.WhiteLightPlan.LightPlan.Plan getPlanWithType(String deviceId, int type) {
        // type 1 to 6 selects the plan slot; any other value, or missing data, gives null.
        // getSwitchPlan with the same arguments below returns the same result.
        ModelInfo modelInfo = modelInfos.get(deviceId);
        if (modelInfo != null && modelInfo.getWritable() != null) {
            ProWritable entity = modelInfo.getWritable();
            if (entity != null && entity.whiteLightPlan != null) {
                ProWritable.WhiteLightPlan whiteLightPlan = entity.whiteLightPlan;
                if (whiteLightPlan.lightPlan != null) {
                    switch (type) {
                        case 1:
                            return whiteLightPlan.lightPlan.plan1;
                        case 2:
                            return whiteLightPlan.lightPlan.plan2;
                        case 3:
                            return whiteLightPlan.lightPlan.plan3;
                        case 4:
                            return whiteLightPlan.lightPlan.plan4;
                        case 5:
                            return whiteLightPlan.lightPlan.plan5;
                        case 6:
                            return whiteLightPlan.lightPlan.plan6;
                    }
                }
            }
        }
        return null;
    }

    public ProWritable.WhiteLightPlan.LightPlan.Plan getSwitchPlan(String deviceId, int type) {
        // Same selection as getPlanWithType, with the null checks split into nested blocks.
        ModelInfo modelInfo = modelInfos.get(deviceId);
        if (modelInfo != null) {
            if (modelInfo.getWritable() != null) {
                ProWritable entity = modelInfo.getWritable();
                if (entity != null) {
                    ProWritable.WhiteLightPlan whiteLightPlan = entity.whiteLightPlan;
                    if (whiteLightPlan != null && whiteLightPlan.lightPlan != null) {
                        switch (type) {
                            case 1:
                                return whiteLightPlan.lightPlan.plan1;
                            case 2:
                                return whiteLightPlan.lightPlan.plan2;
                            case 3:
                                return whiteLightPlan.lightPlan.plan3;
                            case 4:
                                return whiteLightPlan.lightPlan.plan4;
                            case 5:
                                return whiteLightPlan.lightPlan.plan5;
                            case 6:
                                return whiteLightPlan.lightPlan.plan6;
                        }
                    }
                }
            }
        }
        return null;
    }

    public ProWritable.WhiteLightPlan getSwitchPlan(ProWritable.WhiteLightPlan entity, int type, int enable) {
        // Changes the passed plan in place and returns that same object; a null plan or a type
        // outside 1 to 6 gives null and changes nothing.
        if (entity != null) {
            switch (type) {
                case 1:
                    entity.lightPlan.plan1.enable = enable;
                    return entity;
                case 2:
                    entity.lightPlan.plan2.enable = enable;
                    return entity;
                case 3:
                    entity.lightPlan.plan3.enable = enable;
                    return entity;
                case 4:
                    entity.lightPlan.plan4.enable = enable;
                    return entity;
                case 5:
                    entity.lightPlan.plan5.enable = enable;
                    return entity;
                case 6:
                    entity.lightPlan.plan6.enable = enable;
                    return entity;
            }
        }
        return null;
    }

    public ProWritable.WhiteLightPlan getTimePlan(ProWritable.WhiteLightPlan entity, int
            type, int hour, int min, boolean open) {
        if (entity != null) {
            int isOpen = open ? GwNumUtils.INSTANCE.parseInt("1") : GwNumUtils.INSTANCE.parseInt("0");
            int enable = GwNumUtils.INSTANCE.parseInt("1");
            switch (type) {
                case 1:
                    entity.lightPlan.plan1.enable = enable;
                    entity.lightPlan.plan1.openLight = isOpen;
                    entity.lightPlan.plan1.planTime.hour = hour;
                    entity.lightPlan.plan1.planTime.minute = min;
                    return entity;
                case 2:
                    entity.lightPlan.plan2.enable = enable;
                    entity.lightPlan.plan2.openLight = isOpen;
                    entity.lightPlan.plan2.planTime.hour = hour;
                    entity.lightPlan.plan2.planTime.minute = min;
                    return entity;
                case 3:
                    entity.lightPlan.plan3.enable = enable;
                    entity.lightPlan.plan3.openLight = isOpen;
                    entity.lightPlan.plan3.planTime.hour = hour;
                    entity.lightPlan.plan3.planTime.minute = min;
                    return entity;
                case 4:
                    entity.lightPlan.plan4.enable = enable;
                    entity.lightPlan.plan4.openLight = isOpen;
                    entity.lightPlan.plan4.planTime.hour = hour;
                    entity.lightPlan.plan4.planTime.minute = min;
                    return entity;
                case 5:
                    entity.lightPlan.plan5.enable = enable;
                    entity.lightPlan.plan5.openLight = isOpen;
                    entity.lightPlan.plan5.planTime.hour = hour;
                    entity.lightPlan.plan5.planTime.minute = min;
                    return entity;
                case 6:
                    entity.lightPlan.plan6.enable = enable;
                    entity.lightPlan.plan6.openLight = isOpen;
                    entity.lightPlan.plan6.planTime.hour = hour;
                    entity.lightPlan.plan6.planTime.minute = min;
                    return entity;
            }
        }
        return null;
    }

    public ProWritable.AutoWhiteLight getAutoWhiteLight(String contactId) {
        // Returns the cached auto white light object itself, which the caller may then change
        // through getTimePeriod.
        ModelInfo modelInfo = modelInfos.get(contactId);
        if (modelInfo != null && modelInfo.getWritable() != null) {
            ProWritable proWritable = modelInfo.getWritable();
            return proWritable.autoWhiteLight;
        }
        return null;
    }

    public ProWritable.AutoWhiteLight getTimePeriod(ProWritable.AutoWhiteLight autoWhiteLight, int weekDay, int openTime) {
        // Sets openTime and ORs the weekday bit into the mask of the passed object, then returns
        // it. Example: weekdayEn 2 with weekDay 0 becomes 3.
        if (autoWhiteLight != null) {
            ProWritable.AutoWhiteLight.LightPlan.TimePeriod timePeriod = autoWhiteLight.lightPlan.timePeriod;
            timePeriod.openTime = openTime;
            timePeriod.weekdayEn = timePeriod.weekdayEn | (1 << weekDay);
            return autoWhiteLight;
        }
        return null;
    }

    public int getLaserMode(String contactId) {
        // Falls back to 1 when the Action or laser control is missing.
        ModelInfo modelInfo = modelInfos.get(contactId);
        int mode = 1;
        if (modelInfo != null) {
            Action entity = modelInfo.getAction();
            if (entity != null && entity.laserCtrl != null) {
                mode = entity.laserCtrl.intVal;
            }
        }
        return mode;
    }

    public int getExpelCtrl(String contactId) {
        // -1 marks an unsupported device; otherwise intVal, which the support check has already
        // required to be at least 1.
        boolean isSupportIQir = supportExpelCtrl(contactId);
        if (!isSupportIQir) {
            return -1;
        }

        ModelInfo modelInfo = modelInfos.get(contactId);
        int status = 1;

        if (modelInfo != null) {
            Action entity = modelInfo.getAction();
            if (entity != null && entity.expelCtrl != null) {
                status = entity.expelCtrl.intVal;
            }
        }
        return status;
    }

    public long getExpelRemainingTime(String contactId) {
        // -1 when no expel control is cached; otherwise its time value widened to long.
        ModelInfo modelInfo = modelInfos.get(contactId);
        long time = -1;

        if (modelInfo != null) {
            Action entity = modelInfo.getAction();
            if (entity != null && entity.expelCtrl != null) {
                time = entity.expelCtrl.time;
            }
        }
        return time;
    }

    public int getAudioMode(String contactId) {
        // -1 when no audio mode is cached; the stored value is logged before it is returned.
        ModelInfo modelInfo = modelInfos.get(contactId);
        if (modelInfo != null && modelInfo.getWritable() != null) {
            ProWritable entity = modelInfo.getWritable();
            if (entity != null && entity.audioMode != null) {
                RaltaraLogUtils.i(TAG, "audioMode = " + entity.audioMode.setVal);
                return entity.audioMode.setVal;
            }
        }
        return -1;
    }

    public int getMDSensitity(String id) {
        // Raw motion detection sensitivity; without writable data a device read is requested and 0
        // is returned.
        ModelInfo modelInfo = modelInfos.get(id);
        int sensitity = 0;

        if (modelInfo != null && modelInfo.getWritable() != null) {
            ProWritable entity = modelInfo.getWritable();
            if (entity.guardParm != null && entity.guardParm.param != null) {
                sensitity = entity.guardParm.param.mdSen;
            }
        } else {
            IotDeviceReadUtils.getInstance().readDevice(id);
        }
        return sensitity;
    }

    public float getCurrentZoom(String contactId) {
        // Current zoom from the Action part, unlike getFocusZoomWCurrentZoom, which reads the
        // writable zoomFocusW value.
        Action action = getAction(contactId);
        float currentZoom = 0;

        if (action != null) {
            Action.ZoomFocusA entity = action.zoomFocusA;
            if (entity != null && entity.zoomFocus != null) {
                currentZoom = entity.zoomFocus.currentZoom;
            }
        }
        return currentZoom;
    }

    public ProWritable.AutoWorkModel.PIRLevelDef supportPirModeLevel(String deviceId) {
        // Bit 27 of getDevConfig picks five levels over three, so the contact's stored config is
        // used when ProConst is missing.
        int config = getDevConfig(deviceId);

        if (((config >> 27) & 1) == 1) {
            return ProWritable.AutoWorkModel.PIRLevelDef.FIVE;
        } else {
            return ProWritable.AutoWorkModel.PIRLevelDef.THREE;
        }
    }

    public int getNightViewMode(String deviceId) {
        // Night view mode from the video parameters, 0 without data.
        ModelInfo modelInfo = modelInfos.get(deviceId);
        int status = 0;

        if (modelInfo != null && modelInfo.getWritable() != null) {
            ProWritable entity = modelInfo.getWritable();
            if (entity != null && entity.videoParam != null && entity.videoParam.param != null) {
                status = entity.videoParam.param.nightViewMode;
            }
        }
        return status;
    }

    public int getNightViewModeV2(String deviceId) {
        // Returns the whole enable word of nightViewModeV2, whose single bits
        // supportNightModeWithType tests.
        ModelInfo modelInfo = modelInfos.get(deviceId);
        int status = 0;

        if (modelInfo != null && modelInfo.getWritable() != null) {
            ProWritable entity = modelInfo.getWritable();
            if (entity != null && entity.nightViewModeV2 != null && entity.nightViewModeV2.param != null) {
                status = entity.nightViewModeV2.param.enable;
            }
        }
        return status;
    }

    public float getFocusZoomWCurrentZoom(String deviceId) {
        // Used as a presence test by supportFocusZoomW and getNormalSupportZoomWCamId: any value
        // above 0 counts as zoom support.
        ProWritable proWritable = getProWritable(deviceId);
        return proWritable != null && proWritable.zoomFocusW != null ? proWritable.zoomFocusW.value : 0.0f;
    }
}
