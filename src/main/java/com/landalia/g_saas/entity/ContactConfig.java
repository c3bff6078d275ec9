/*
 * Turns a device's list of setting IDs and values into one int per camera feature, so callers can
 * check whether a function is supported and in what mode. The parallel arrays arrive through the
 * three-argument constructor or setNPCSetting, which store them and then run setSupportItemState
 * to fill the feature fields. Most feature fields start at -1 when nothing has been reported. Many
 * become 0 or 1 from the device, and -2 marks a reported value outside the accepted set. Getters
 * and setters read or override the fields afterwards, and toString dumps the raw arrays with most
 * derived fields for logging.
 */
package com.landalia.g_saas.entity;

import com.landalia.g_saas.kits.GGetSettingInfoKits;
import com.landalia.p2p.utils.LogUtils;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 功能能否用的辩护 解析 settingID 和value
 */
public class ContactConfig implements Serializable {
    /**
     * Log tag used only when setting ID 91 is parsed.
     */
    private static final String TAG = "ContactConfig";

    /**
     * Number of entries the parser reads, indexes 0 to iCount-1, so both arrays must hold at least
     * iCount elements.
     */
    private int iCount;
    /**
     * Parallel to iValue: index i of both arrays describes one setting. The arrays are stored by
     * reference, not copied, so later changes by the caller show up here and in toString.
     */
    private int[] iSettingID;
    private int[] iValue;

    /**
     * -1 means the device never reported this setting; setSupportItemState leaves a field
     * untouched when its ID is absent.
     */
    private int supportWhiteLight = -1;
    private int supportRtspPwd = -1;
    private int supportApMode = -1;
    private int support433Doorbell = -1;
    private int supportSecupgdev = -1;
    private int supportIRAlarm = -1;
    /**
     * No branch in setSupportItemState writes supportDefenceControl, so it changes only through
     * setSupportDefenceControl.
     */
    private int supportExtlineAlarmIN = -1, supportExtlineAlarmOUT = -1, supportDefenceControl = -1;
    private int supportCloudPlayBackQuality = -1;//云录像是否支持画质设置
    private int supporRedBlueAlarmLight = -1;
    private int supportSpecialAlarmSound = -1;
    private int supportRedLight = -1;
    private int doubleCameraZoomStatus = -1;
    private int supportSpliteObjectTracing = -1;
    private int supportUploadCloudPlayBack = -1;
    private int hideSDCardInfo = -1;
    private int uploadImageCloud = -1;
    private int virtualCameraSupport = -1;
    private int lockState = -1;
    /**
     * Unlike the other feature fields these two default to 0 rather than -1, so a device that
     * never reports ID 93 or 94 reads the same as one that reported 0.
     */
    private int sdcardVideoQuality = 0;
    private int recordNoAudio = 0;         //是否录像无声音，0默认为有声音
    private int supportTimeZone = -1;

    public static interface ConfigSupportMode {
        public static final int MODE_NOT_SUPPORT = 0;
        public static final int MODE_OPEN_CONFIG = 1;
        public static final int MODE_CLOSE_CONFIG = 2;
    }

    /**
     * Parsing runs inside the constructor, so every derived field is ready once construction
     * returns.
     */
    public ContactConfig(int iCount, int[] iSettingID, int[] iValue) {
        setNPCSetting(iCount, iSettingID, iValue);
    }

    /**
     * Leaves iCount at 0 and both arrays null; every feature keeps its default until setNPCSetting
     * is called.
     */
    public ContactConfig() {
    }

    public int getDoubleCameraZoomStatus() {
        return doubleCameraZoomStatus;
    }

    public int getHideSDCardInfo() {
        return hideSDCardInfo;
    }

    public int getLockState() {
        return lockState;
    }

    public int getRecordNoAudio() {
        return recordNoAudio;
    }

    public int getSdcardVideoQuality() {
        return sdcardVideoQuality;
    }

    public int getSupporRedBlueAlarmLight() {
        return supporRedBlueAlarmLight;
    }

    public int getSupport433Doorbell() {
        return support433Doorbell;
    }

    public int getSupportApMode() {
        return supportApMode;
    }

    public int getSupportCloudPlayBackQuality() {
        return supportCloudPlayBackQuality;
    }

    public int getSupportDefenceControl() {
        return supportDefenceControl;
    }

    public int getSupportExtlineAlarmIN() {
        return supportExtlineAlarmIN;
    }

    public int getSupportExtlineAlarmOUT() {
        return supportExtlineAlarmOUT;
    }

    public int getSupportIRAlarm() {
        return supportIRAlarm;
    }

    public int getSupportRedLight() {
        return supportRedLight;
    }

    public int getSupportRtspPwd() {
        return supportRtspPwd;
    }

    public int getSupportSecupgdev() {
        return supportSecupgdev;
    }

    public int getSupportSpecialAlarmSound() {
        return supportSpecialAlarmSound;
    }

    public int getSupportSpliteObjectTracing() {
        return supportSpliteObjectTracing;
    }

    public int getSupportTimeZone() {
        return supportTimeZone;
    }

    public int getSupportUploadCloudPlayBack() {
        return supportUploadCloudPlayBack;
    }

    public int getSupportWhiteLight() {
        return supportWhiteLight;
    }

    public int getUploadImageCloud() {
        return uploadImageCloud;
    }

    public int getVirtualCameraSupport() {
        return virtualCameraSupport;
    }

    /**
     * Setters store any value given, without the 0/1/-2 mapping, and a later setNPCSetting call
     * overwrites them if the matching ID is reported.
     */
    public void setDoubleCameraZoomStatus(int doubleCameraZoomStatus) {
        this.doubleCameraZoomStatus = doubleCameraZoomStatus;
    }

    public void setHideSDCardInfo(int hideSDCardInfo) {
        this.hideSDCardInfo = hideSDCardInfo;
    }

    public void setLockState(int lockState) {
        this.lockState = lockState;
    }

    /**
     * Replaces the stored arrays and reparses. Fields are not reset first, so a feature reported
     * by an earlier call but absent from this one keeps its old value.
     */
    public void setNPCSetting(int iCount, int[] iSettingID, int[] iValue) {
        this.iCount = iCount;
        this.iSettingID = iSettingID;
        this.iValue = iValue;
        this.setSupportItemState();
    }

    public void setRecordNoAudio(int recordNoAudio) {
        this.recordNoAudio = recordNoAudio;
    }

    public void setSdcardVideoQuality(int sdcardVideoQuality) {
        this.sdcardVideoQuality = sdcardVideoQuality;
    }

    public void setSupporRedBlueAlarmLight(int supporRedBlueAlarmLight) {
        this.supporRedBlueAlarmLight = supporRedBlueAlarmLight;
    }

    public void setSupport433Doorbell(int support433Doorbell) {
        this.support433Doorbell = support433Doorbell;
    }

    public void setSupportApMode(int supportApMode) {
        this.supportApMode = supportApMode;
    }

    public void setSupportCloudPlayBackQuality(int supportCloudPlayBackQuality) {
        this.supportCloudPlayBackQuality = supportCloudPlayBackQuality;
    }

    public void setSupportDefenceControl(int supportDefenceControl) {
        this.supportDefenceControl = supportDefenceControl;
    }

    public void setSupportExtlineAlarmIN(int supportExtlineAlarmIN) {
        this.supportExtlineAlarmIN = supportExtlineAlarmIN;
    }

    public void setSupportExtlineAlarmOUT(int supportExtlineAlarmOUT) {
        this.supportExtlineAlarmOUT = supportExtlineAlarmOUT;
    }

    public void setSupportIRAlarm(int supportIRAlarm) {
        this.supportIRAlarm = supportIRAlarm;
    }

    // Maps each setting ID reported by the device to its support flag; unexpected values become -2
    public void setSupportItemState() {
        // Entries are handled in array order, so if an ID appears twice the later value wins. An
        // ID matched by no branch is ignored, and with iCount 0 the loop does nothing.
        for (int i = 0; i < iCount; i++) {
            // ID 91 accepts only 0 or 1 and logs the result, so a value of 5 is logged and stored
            // as -2.
            if (iSettingID[i] == 91) {
                int tempValue = iValue[i];
                if (tempValue != 0 && tempValue != 1) tempValue = -2;
                LogUtils.d(TAG, "uploadImage value:" + tempValue);
                uploadImageCloud = tempValue;
            } else if (iSettingID[i] == 90) {
                // IDs 90, 88, 87 and 92 set their flag to 1 from the presence of the ID alone;
                // iValue[i] is never read for them.
                hideSDCardInfo = 1;
            } else if (iSettingID[i] == 88) {
                supportSpliteObjectTracing = 1;
            } else if (iSettingID[i] == 82) {
                // IDs 82, 83, 80, 16, 17, 18 and 19 share one rule: 0 or 1 is stored as is and
                // anything else becomes -2, so a value of 2 under ID 17 sets supportIRAlarm to -2.
                int tempValue = iValue[i];
                if (!(tempValue == 1 || tempValue == 0)) tempValue = -2;
                supporRedBlueAlarmLight = tempValue;
            } else if (iSettingID[i] == 83) {
                int tempValue = iValue[i];
                if (!(tempValue == 1 || tempValue == 0)) tempValue = -2;
                supportSpecialAlarmSound = tempValue;
            } else if (iSettingID[i] == 80) {
                int tempValue = iValue[i];
                if (!(tempValue == 1 || tempValue == 0)) tempValue = -2;
                supportCloudPlayBackQuality = tempValue;
            } else if (iSettingID[i] == 16) {
                int tempValue = iValue[i];
                if (!(tempValue == 1 || tempValue == 0)) tempValue = -2;
                supportSecupgdev = tempValue;
            } else if (iSettingID[i] == 17) {
                int tempValue = iValue[i];
                if (!(tempValue == 1 || tempValue == 0)) tempValue = -2;
                supportIRAlarm = tempValue;
            } else if (iSettingID[i] == 18) {
                int tempValue = iValue[i];
                if (!(tempValue == 1 || tempValue == 0)) tempValue = -2;
                supportExtlineAlarmIN = tempValue;
            } else if (iSettingID[i] == 19) {
                int tempValue = iValue[i];
                if (!(tempValue == 1 || tempValue == 0)) tempValue = -2;
                supportExtlineAlarmOUT = tempValue;
            } else if (iSettingID[i] == 20) {
                // Only -1 counts as invalid here; any other number, including 0 or a negative such
                // as -5, is stored unchanged, and 8 stays 8.
                int tempValue = iValue[i];
                if (tempValue == -1) tempValue = -2;
                supportTimeZone = tempValue;
            } else if (iSettingID[i] == 40) {
                // Accepts 1 or 2, so a reported 0 maps to -2 rather than being kept as 0.
                int tempValue = iValue[i];
                if (!(tempValue == 1 || tempValue == 2)) tempValue = -2;
                supportApMode = tempValue;
            } else if (iSettingID[i] == 54) {
                int tempValue = iValue[i];
                // Keeps the value only when it lies between 0 and 4 inclusive; 5 or -1 become -2.
                if (!(tempValue == 3
                        || tempValue == 4
                        || tempValue == 0
                        || tempValue == 1
                        || tempValue == 2)) {
                    tempValue = -2;
                }
                supportRtspPwd = tempValue;
            } else if (iSettingID[i] == 61) {
                int tempValue = iValue[i];
                // Translates rather than copies: a value of 3 becomes 1, and any other value,
                // including 1, becomes -2.
                if (tempValue != 3) tempValue = -2;
                else tempValue = 1;
                supportWhiteLight = tempValue;
            } else if (iSettingID[i] == 63) {
                int tempValue = iValue[i];
                // IDs 63 and 86 accept only 1, so a reported 0 yields -2 and these fields never
                // hold 0 after parsing.
                if (tempValue != 1) tempValue = -2;
                else tempValue = 1;
                support433Doorbell = tempValue;
            } else if (iSettingID[i] == 86) {
                int tempValue = iValue[i];
                if (tempValue != 1) tempValue = -2;
                else tempValue = 1;
                supportRedLight = tempValue;
            } else if (iSettingID[i] == 85) {
                // The raw value is decoded by GGetSettingInfoKits, so the stored status follows
                // that helper's mapping instead of the -2 rule used above.
                doubleCameraZoomStatus = GGetSettingInfoKits.INSTANCE.parseDoubleCameraZoomSettingValue(iValue[i]);
            } else if (iSettingID[i] == 87) {
                supportUploadCloudPlayBack = 1;
            } else if (iSettingID[i] == 92) {
                virtualCameraSupport = 1;
            } else if (iSettingID[i] == 60) {
                // IDs 60, 93 and 94 copy the raw value with no range check, so any int the device
                // sends is stored.
                lockState = iValue[i];
            } else if (93 == iSettingID[i]) {
                sdcardVideoQuality = iValue[i];
            } else if (94 == iSettingID[i]) {
                recordNoAudio = iValue[i];
            }
        }
    }

    public void setSupportRedLight(int supportRedLight) {
        this.supportRedLight = supportRedLight;
    }

    public void setSupportRtspPwd(int supportRtspPwd) {
        this.supportRtspPwd = supportRtspPwd;
    }

    public void setSupportSecupgdev(int supportSecupgdev) {
        this.supportSecupgdev = supportSecupgdev;
    }

    public void setSupportSpecialAlarmSound(int supportSpecialAlarmSound) {
        this.supportSpecialAlarmSound = supportSpecialAlarmSound;
    }

    public void setSupportSpliteObjectTracing(int supportSpliteObjectTracing) {
        this.supportSpliteObjectTracing = supportSpliteObjectTracing;
    }

    public void setSupportTimeZone(int supportTimeZone) {
        this.supportTimeZone = supportTimeZone;
    }

    public void setSupportUploadCloudPlayBack(int supportUploadCloudPlayBack) {
        this.supportUploadCloudPlayBack = supportUploadCloudPlayBack;
    }

    public void setSupportWhiteLight(int supportWhiteLight) {
        this.supportWhiteLight = supportWhiteLight;
    }

    public void setUploadImageCloud(int uploadImageCloud) {
        this.uploadImageCloud = uploadImageCloud;
    }

    public void setVirtualCameraSupport(int virtualCameraSupport) {
        this.virtualCameraSupport = virtualCameraSupport;
    }

    /**
     * Lists the raw arrays and most feature fields; hideSDCardInfo, sdcardVideoQuality and
     * recordNoAudio are not included in the output.
     */
    @Override
    public String toString() {
        return "ContactConfig{" +
                "iCount=" + iCount +
                ", iSettingID=" + Arrays.toString(iSettingID) +
                ", iValue=" + Arrays.toString(iValue) +
                ", supportWhiteLight=" + supportWhiteLight +
                ", supportRtspPwd=" + supportRtspPwd +
                ", supportApMode=" + supportApMode +
                ", support433Doorbell=" + support433Doorbell +
                ", supportSecupgdev=" + supportSecupgdev +
                ", supportIRAlarm=" + supportIRAlarm +
                ", supportExtlineAlarmIN=" + supportExtlineAlarmIN +
                ", supportExtlineAlarmOUT=" + supportExtlineAlarmOUT +
                ", supportDefenceControl=" + supportDefenceControl +
                ", supportCloudPlayBackQuality=" + supportCloudPlayBackQuality +
                ", supporRedBlueAlarmLight=" + supporRedBlueAlarmLight +
                ", supportSpecialAlarmSound=" + supportSpecialAlarmSound +
                ", supportRedLight=" + supportRedLight +
                ", supportSpliteObjectTracing=" + supportSpliteObjectTracing +
                ", supportUploadCloudPlayBack=" + supportUploadCloudPlayBack +
                ", supportTimeZone=" + supportTimeZone +
                ", uploadImageCloud=" + uploadImageCloud +
                ", doubleCameraZoomStatus=" + doubleCameraZoomStatus +
                ", virtualCameraSupport=" + virtualCameraSupport +
                ", lockState=" + lockState +
                '}';
    }
}
