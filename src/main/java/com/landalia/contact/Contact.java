/*
 * Holds one device's state, in public fields and in private fields behind accessors, and derives
 * answers from it. The permission and feature tests read single bits of permission, configFunction
 * and configFunction2, the panorama tests read fishPos, the role tests ask DevPermissionUtils, and
 * the LAN helpers read ipadressAddress. setFishMode, setDefenceState and setSceneMode each also
 * write defenceFlag, so the last of them called decides its value. Nothing here is synchronized,
 * so a Contact changed from several threads needs outside locking.
 */
package com.landalia.contact;

import com.landalia.base_utils.network_utils.NetAddressUtils;
import com.landalia.dev_permisssion.DevPermissionUtils;
import com.landalia.g_saas.entity.ContactConfig;

import java.io.Serializable;
import java.net.InetAddress;

/**
 * A device of the signed-in account as the device list, the old contact table and the settings
 * screens share it. Plain state is public; the columns added later go through accessors.
 */
public class Contact implements Serializable, Comparable<Contact> {
    public int id;
    public String contactName;
    public String contactId;
    /**
     * Defaults to "0" rather than null, so getPassword returns "0" for a contact whose password
     * was never set.
     */
    public String contactPassword = "0";
    /** Password of the Wi-Fi the device joins; AP-mode devices carry none. */
    public String wifiPassword;
    /** Customer id and MAC address the device reports in the LAN search; sent with a password update. */
    public int customId;
    public String mac;
    public int contactType;
    public int messageCount;
    public String activeUser;
    public String userPassword;
    public int subType;
    /**
     * getVideoInfo joins videow and videoh with the id, the two types and fishPos.
     */
    public int videow;
    public int videoh;
    /**
     * isPanorama is true for any nonzero value, including values other than the 1 and 2 that the
     * other two panorama tests look for.
     */
    public int fishPos;
    public int IdProperty;
    public long offlineTime;
    public int notifyType;
    public String cur_version;
    public String up_version;
    /** The last firmware check's result: 1 or 72 when newer firmware exists, -1 once updated. */
    public int Update = -1;
    /** Whether the user asked for the guard state, so its reply is shown. */
    public boolean isClickGetDefenceState;
    public String tencentId;
    public boolean isSupportVas;
    public boolean isVasReNew;
    /**
     * Held in seconds: isCloudExpire multiplies it by 1000 before comparing it with the clock in
     * milliseconds, so the default 0 always counts as expired.
     */
    public long vasExpireTime;
    public boolean isRaltara4g;
    public boolean isSupport4g;
    public boolean is4gReNew;
    public long fourGExpireTime;
    public long surplusFlow;
    public boolean vasAccessWay;
    public int aiSupport;
    public int aiInfo;
    public int vasType;
    public int storageDuration;
    public int onLineState;
    public int uploadCLoudStatus;
    public boolean gSupportSaasCloud;
    public long gDevConfig;
    public int picDays;
    public int deviceFuncCfg;
    public int supportAiBox;
    public int supportAiFunc;
    public int unlockedAiFunc;
    public int enabledAiFunc;
    /**
     * When this is null, getIpMark returns an empty string, while getDeviceIp passes the null on
     * to NetAddressUtils.
     */
    public InetAddress ipadressAddress;
    public int defenceState;
    /**
     * Also written directly by setDefenceFlag, which leaves defenceState, sceneMode and FishMode
     * unchanged.
     */
    public int defenceFlag;
    public int FishMode;
    public int sceneMode;
    public int lastSceneMode;
    public int vasRemind;
    public boolean needCompareVas;
    public int saasState;
    public boolean isWeakPassword;
    public int localNetMode;
    public int localSignal;
    public int showLocalNet;
    public String groupID;
    public String fourGWebUrl;
    public int contactFlag;
    public int mode;
    public String vasCornerUrl;
    public String fourGCornerUrl;
    public String customUrl;
    public boolean supportCustom2;
    public boolean isSmartGuardDev;
    /** The phone is on this device's own hotspot (AP mode); not stored. */
    public boolean isConnectApWifi;
    /**
     * Every new Contact gets its own instance, so two contacts never share one.
     */
    public ExtraNotSaveInDBInfo extraNotSaveInDBInfo = new ExtraNotSaveInDBInfo();

    private String modifyTime;
    private String alarmDeadline;
    private String alarmPhone;
    private String storageDeadline;
    private String liveDeadline;
    /**
     * Starts at 1, unlike the other private int flags, which start at 0.
     */
    private int dropFlag = 1;
    private int ackFlag;
    /**
     * A bit set read by hasPermission and hasOnePermission: bit n is granted when (permission >>
     * n) & 1 is 1.
     */
    private long permission;
    private int cutRatio;
    private int supportPermissionManage;
    private int startPermissionManage;
    /**
     * Feature bits read by isSupportFunction; configFunction2 holds a second, separate set read by
     * isSupportFunction2.
     */
    private int configFunction;
    private int cutXValue;
    private int cutYValue;
    private int configFunction2;
    private int p2pLibVersion;
    private int infos;
    private int supportVas;
    private int cloudEventStatus;
    private String entId;
    private int supportAI;
    private int supportMoveDetect;
    private int switchMinSignal;
    private int networkAdvice;
    private int triggerCaptchaSec;
    private int iisSupport;
    private int iisStatus;
    private int iisEndTime;
    private String devMcuVersion;
    private int icsSupport;
    private int icsStatus;
    private int icsEndTime;
    private int devFunCode;
    private int linkType;
    private int aiBoxChargedRegion;
    private boolean vasPermanent;
    private boolean fourGPermanent;
    private String useTo;
    private int iesSupport;
    private int iesStatus;
    private int iesEndTime;
    private int iesLeftFreeTimes;
    private int iesTotalFreeTimes;
    private int bisSupport;
    private int bisStatus;
    private int bisEndTime;
    private boolean hideVas;
    private String devSN;
    private ContactConfig contactConfig;
    private int fourGMode;
    private int fourGSignal;
    private int vssflag;
    private boolean smartHomeContatct;
    private boolean supportShakeHead;

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getAlarmDeadline() {
        return alarmDeadline;
    }

    public void setAlarmDeadline(String alarmDeadline) {
        this.alarmDeadline = alarmDeadline;
    }

    public String getAlarmPhone() {
        return alarmPhone;
    }

    public void setAlarmPhone(String alarmPhone) {
        this.alarmPhone = alarmPhone;
    }

    public String getStorageDeadline() {
        return storageDeadline;
    }

    public void setStorageDeadline(String storageDeadline) {
        this.storageDeadline = storageDeadline;
    }

    public String getLiveDeadline() {
        return liveDeadline;
    }

    public void setLiveDeadline(String liveDeadline) {
        this.liveDeadline = liveDeadline;
    }

    public int getDropFlag() {
        return dropFlag;
    }

    public void setDropFlag(int dropFlag) {
        this.dropFlag = dropFlag;
    }

    public int getAckFlag() {
        return ackFlag;
    }

    public void setAckFlag(int ackFlag) {
        this.ackFlag = ackFlag;
    }

    public long getPermission() {
        return permission;
    }

    public void setPermission(long permission) {
        this.permission = permission;
    }

    public int getCutRatio() {
        return cutRatio;
    }

    public void setCutRatio(int cutRatio) {
        this.cutRatio = cutRatio;
    }

    public int getSupportPermissionManage() {
        return supportPermissionManage;
    }

    public void setSupportPermissionManage(int supportPermissionManage) {
        this.supportPermissionManage = supportPermissionManage;
    }

    public int getStartPermissionManage() {
        return startPermissionManage;
    }

    public void setStartPermissionManage(int startPermissionManage) {
        this.startPermissionManage = startPermissionManage;
    }

    public int getConfigFunction() {
        return configFunction;
    }

    public void setConfigFunction(int configFunction) {
        this.configFunction = configFunction;
    }

    public int getCutXValue() {
        return cutXValue;
    }

    public void setCutXValue(int cutXValue) {
        this.cutXValue = cutXValue;
    }

    public int getCutYValue() {
        return cutYValue;
    }

    public void setCutYValue(int cutYValue) {
        this.cutYValue = cutYValue;
    }

    public int getConfigFunction2() {
        return configFunction2;
    }

    public void setConfigFunction2(int configFunction2) {
        this.configFunction2 = configFunction2;
    }

    public int getP2pLibVersion() {
        return p2pLibVersion;
    }

    public void setP2pLibVersion(int p2pLibVersion) {
        this.p2pLibVersion = p2pLibVersion;
    }

    public int getInfos() {
        return infos;
    }

    public void setInfos(int infos) {
        this.infos = infos;
    }

    public int getSupportVas() {
        return supportVas;
    }

    public void setSupportVas(int supportVas) {
        this.supportVas = supportVas;
    }

    public int getCloudEventStatus() {
        return cloudEventStatus;
    }

    public void setCloudEventStatus(int cloudEventStatus) {
        this.cloudEventStatus = cloudEventStatus;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public int getSupportAI() {
        return supportAI;
    }

    public void setSupportAI(int supportAI) {
        this.supportAI = supportAI;
    }

    public int getSupportMoveDetect() {
        return supportMoveDetect;
    }

    public int getSwitchMinSignal() {
        return switchMinSignal;
    }

    public void setSwitchMinSignal(int switchMinSignal) {
        this.switchMinSignal = switchMinSignal;
    }

    public int getNetworkAdvice() {
        return networkAdvice;
    }

    public void setNetworkAdvice(int networkAdvice) {
        this.networkAdvice = networkAdvice;
    }

    public int getTriggerCaptchaSec() {
        return triggerCaptchaSec;
    }

    public void setTriggerCaptchaSec(int triggerCaptchaSec) {
        this.triggerCaptchaSec = triggerCaptchaSec;
    }

    public int getIisSupport() {
        return iisSupport;
    }

    public void setIisSupport(int iisSupport) {
        this.iisSupport = iisSupport;
    }

    public int getIisStatus() {
        return iisStatus;
    }

    public void setIisStatus(int iisStatus) {
        this.iisStatus = iisStatus;
    }

    public int getIisEndTime() {
        return iisEndTime;
    }

    public void setIisEndTime(int iisEndTime) {
        this.iisEndTime = iisEndTime;
    }

    public String getDevMcuVersion() {
        return devMcuVersion;
    }

    public void setDevMcuVersion(String devMcuVersion) {
        this.devMcuVersion = devMcuVersion;
    }

    public int getIcsSupport() {
        return icsSupport;
    }

    public void setIcsSupport(int icsSupport) {
        this.icsSupport = icsSupport;
    }

    public int getIcsStatus() {
        return icsStatus;
    }

    public void setIcsStatus(int icsStatus) {
        this.icsStatus = icsStatus;
    }

    public int getIcsEndTime() {
        return icsEndTime;
    }

    public void setIcsEndTime(int icsEndTime) {
        this.icsEndTime = icsEndTime;
    }

    public int getDevFunCode() {
        return devFunCode;
    }

    public void setDevFunCode(int devFunCode) {
        this.devFunCode = devFunCode;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public int getAiBoxChargedRegion() {
        return aiBoxChargedRegion;
    }

    public void setAiBoxChargedRegion(int aiBoxChargedRegion) {
        this.aiBoxChargedRegion = aiBoxChargedRegion;
    }

    public boolean isVasPermanent() {
        return vasPermanent;
    }

    public void setVasPermanent(boolean vasPermanent) {
        this.vasPermanent = vasPermanent;
    }

    public boolean isFourGPermanent() {
        return fourGPermanent;
    }

    public void setFourGPermanent(boolean fourGPermanent) {
        this.fourGPermanent = fourGPermanent;
    }

    public String getUseTo() {
        return useTo;
    }

    public void setUseTo(String useTo) {
        this.useTo = useTo;
    }

    public int getIesSupport() {
        return iesSupport;
    }

    public void setIesSupport(int iesSupport) {
        this.iesSupport = iesSupport;
    }

    public int getIesStatus() {
        return iesStatus;
    }

    public void setIesStatus(int iesStatus) {
        this.iesStatus = iesStatus;
    }

    public int getIesEndTime() {
        return iesEndTime;
    }

    public void setIesEndTime(int iesEndTime) {
        this.iesEndTime = iesEndTime;
    }

    public int getIesLeftFreeTimes() {
        return iesLeftFreeTimes;
    }

    public void setIesLeftFreeTimes(int iesLeftFreeTimes) {
        this.iesLeftFreeTimes = iesLeftFreeTimes;
    }

    public int getIesTotalFreeTimes() {
        return iesTotalFreeTimes;
    }

    public void setIesTotalFreeTimes(int iesTotalFreeTimes) {
        this.iesTotalFreeTimes = iesTotalFreeTimes;
    }

    public int getBisSupport() {
        return bisSupport;
    }

    public void setBisSupport(int bisSupport) {
        this.bisSupport = bisSupport;
    }

    public int getBisStatus() {
        return bisStatus;
    }

    public void setBisStatus(int bisStatus) {
        this.bisStatus = bisStatus;
    }

    public int getBisEndTime() {
        return bisEndTime;
    }

    public void setBisEndTime(int bisEndTime) {
        this.bisEndTime = bisEndTime;
    }

    public boolean isHideVas() {
        return hideVas;
    }

    public void setHideVas(boolean hideVas) {
        this.hideVas = hideVas;
    }

    public String getDevSN() {
        return devSN;
    }

    public void setDevSN(String devSN) {
        this.devSN = devSN;
    }

    public ContactConfig getContactConfig() {
        return contactConfig;
    }

    public void setContactConfig(ContactConfig contactConfig) {
        this.contactConfig = contactConfig;
    }

    public int get4GMode() {
        return fourGMode;
    }

    public void set4GMode(int fourGMode) {
        this.fourGMode = fourGMode;
    }

    public boolean isSmartHomeContatct() {
        return smartHomeContatct;
    }

    public void setSmartHomeContatct(boolean smartHomeContatct) {
        this.smartHomeContatct = smartHomeContatct;
    }

    public boolean isSupportShakeHead() {
        return supportShakeHead;
    }

    public void setSupportShakeHead(boolean supportShakeHead) {
        this.supportShakeHead = supportShakeHead;
    }

    /**
     * Returns the same contactId as getContactId.
     */
    public String getRealContactID() {
        return contactId;
    }

    public String getPassword() {
        return contactPassword;
    }

    public int getCustomId() {
        return customId;
    }

    public String getMac() {
        return mac;
    }

    /**
     * Converts the LAN address to an int through NetAddressUtils, which decides the byte order of
     * that int.
     */
    public int getDeviceIp() {
        return NetAddressUtils.ipToIntValue(ipadressAddress);
    }

    /**
     * The last part of the device's LAN address (the device number on the LAN), or "" when the
     * address is unknown.
     */
    public String getIpMark() {
        if (ipadressAddress == null) {
            return "";
        }
        byte[] bytes = ipadressAddress.getAddress();
        // getAddress gives 4 bytes for IPv4 and 16 for IPv6, and the last one is taken either way.
        // The & 0xFF turns Java's signed byte into 0 to 255: a last byte of -56 becomes "200",
        // where without the mask it would read "-56".
        return String.valueOf(bytes[bytes.length - 1] & 0xFF);
    }

    public boolean isMaster() {
        // Decided by DevPermissionUtils from this whole contact, not by a single field here.
        return DevPermissionUtils.INSTANCE.isMaster(this);
    }

    public boolean isVisitor() {
        return DevPermissionUtils.INSTANCE.isGuest(this);
    }

    /**
     * 1 for the device's master, 2 for a shared (guest) device, 0 for an old device without roles.
     */
    public int getAddType() {
        // Master is tested first, so a contact that DevPermissionUtils reports as both master and
        // guest gets 1.
        if (isMaster()) {
            return 1;
        }
        return isVisitor() ? 2 : 0;
    }

    public boolean hasPermission(int bit) {
        // With permission 10 (binary 1010), bits 1 and 3 give true and bit 0 gives false. A long
        // shift uses only the low six bits of the count, so bit 64 reads bit 0.
        return ((permission >> bit) & 1L) == 1L;
    }

    public boolean isStartPermissionManage() {
        // Only the value 1 counts as started; 0, 2 or any other value gives false.
        return startPermissionManage == 1;
    }

    public boolean isSupportFunction(int bit) {
        // configFunction 6 (binary 110) supports bits 1 and 2 but not bit 0. An int shift uses
        // only the low five bits of the count, so bit 33 reads bit 1.
        return ((configFunction >> bit) & 1) == 1;
    }

    public boolean isSupportFunction2(int bit) {
        // The same single-bit test, applied to configFunction2; its bit numbers are independent of
        // configFunction.
        return ((configFunction2 >> bit) & 1) == 1;
    }

    public boolean isSupport4G() {
        // Either condition alone is enough: a device flagged isRaltara4g, or one whose linkType
        // equals the type of DevLinkType.FOUR_G.
        return isRaltara4g || linkType == DevLinkType.FOUR_G.getType();
    }

    public boolean isCloudExpire() {
        // An expiry of 100 seconds becomes 100000 ms before the comparison; an expiry equal to the
        // current millisecond counts as not expired.
        return vasExpireTime * 1000L < System.currentTimeMillis();
    }

    public boolean isPanorama() {
        // Any nonzero fishPos counts, so a value such as 3 is a panorama that neither
        // is360Panorama nor is180Panorama matches.
        return fishPos != 0;
    }

    /**
     * Fisheye mounted on the ceiling (fishPos 1) shows a 360° panorama.
     */
    public boolean is360Panorama() {
        return fishPos == 1;
    }

    /**
     * Fisheye mounted on a wall (fishPos 2) shows a 180° panorama.
     */
    public boolean is180Panorama() {
        return fishPos == 2;
    }

    /**
     * Whether the current user may watch this device's live video.
     */
    public boolean isCanMonitor() {
        return DevPermissionUtils.INSTANCE.hasMonitorPermission(this);
    }

    public void setFishMode(int mode, int flag) {
        FishMode = mode;
        defenceFlag = flag;
    }

    public void setDefenceState(int state, int flag) {
        defenceState = state;
        defenceFlag = flag;
    }

    public void setSceneMode(int mode, int flag) {
        // Only sceneMode and defenceFlag change; lastSceneMode keeps whatever it held before.
        sceneMode = mode;
        defenceFlag = flag;
    }

    public int get4GSignal() {
        return fourGSignal;
    }

    public void set4GSignal(int signal) {
        fourGSignal = signal;
    }

    public int getVssflag() {
        return vssflag;
    }

    public void setVssflag(int vssflag) {
        this.vssflag = vssflag;
    }

    public String getContactId() {
        return contactId;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setDefenceFlag(int defenceFlag) {
        this.defenceFlag = defenceFlag;
    }

    public String getContactName() {
        return contactName;
    }

    /** Whether any of the permission bits is granted. */
    public boolean hasOnePermission(int[] bits) {
        // A null array gives false, and so does an empty one, because the loop then never runs.
        // The first granted bit ends the search: permission 4 with bits {0, 2} returns true at bit
        // 2.
        if (bits == null) {
            return false;
        }
        for (int bit : bits) {
            if (hasPermission(bit)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Human detection of a device outside the IoT platform: both human AI bits (0 and 1) of
     * aiSupport, as the event filters read them.
     */
    public boolean hasHumanCheckFeature() {
        // aiSupport 3 or 7 passes, while 1, 2 or 4 does not, because both low bits must be set.
        return (aiSupport & 3) == 3;
    }

    public boolean isIesSupport() {
        // Only the value 1 counts; getIesSupport returns the raw value.
        return iesSupport == 1;
    }

    public int isSupportAiBox() {
        // Returns the raw supportAiBox int rather than a boolean, so callers compare it
        // themselves.
        return supportAiBox;
    }

    /**
     * The device part of a recording's file name: id, type, sub type, video size and fish-eye
     * position.
     */
    public String getVideoInfo() {
        // contactId "123", type 7, sub type 2, 1920 by 1080 and fishPos 0 give
        // "123_7_2_1920_1080_0". A null contactId is written as "null".
        return contactId + "_" + contactType + "_" + subType + "_" + videow + "_" + videoh + "_" + fishPos;
    }

    /**
     * Natural order follows the local table id, the order in which devices were stored.
     */
    @Override
    public int compareTo(Contact other) {
        // Integer.compare returns -1, 0 or 1 with no overflow from subtracting ids. Equal ids
        // compare as 0, and a null argument throws NullPointerException.
        return Integer.compare(id, other.id);
    }

    public boolean hasNewVersion() {
        // Any other value, including the initial -1 and 0, means no newer firmware.
        return Update == 1 || Update == 72;
    }

    @Override
    public String toString() {
        // Lists identity, types, online state, permission bits and version only; neither password
        // nor the address is printed.
        return "Contact{contactId='" + contactId + "', contactName='" + contactName + "', contactType="
                + contactType + ", subType=" + subType + ", onLineState=" + onLineState
                + ", permission=" + permission + ", version='" + cur_version + "'}";
    }
}
