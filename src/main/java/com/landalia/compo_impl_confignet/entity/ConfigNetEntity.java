/*
 * Holds mutable setup state passed through a device network setup flow: Wi-Fi credentials, device
 * identity and passwords, APN settings, region and service-support flags, share data and result
 * codes. Fields are public and assigned directly. Many defaults mark a value as unknown (-1, 0 or
 * an UNKNOWN constant) until it is filled in. Two helpers derive capabilities: support5GWifi reads
 * a bit of devSupportWifiChannel, and supportApnConfig searches allSupportMode for a mode code.
 */
package com.landalia.compo_impl_confignet.entity;

import androidx.annotation.Keep;

import com.landalia.api_webview.entity.ConfigNetData;
import com.landalia.compo_impl_confignet.entity.http.DevGiveInfo;
import com.landalia.g_saas.p2p_entity.GDevShareData;
import com.landalia.lib_utils.bit.BitUtils;
import com.landalia.t_saas.bean.http.ConfirmShareResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class ConfigNetEntity implements Serializable {
    public static final int CONFIG_SUCCESS_TYPE_FIRST_BIND = 1;
    public static final int CONFIG_SUCCESS_TYPE_NOT_FIRST_BIND = 2;
    public static final int CONFIG_SUCCESS_TYPE_SHOW_DIALOG = 0;
    /**
     * A devSupportWifiChannel of 0 means the device reported no band information; support5GWifi
     * treats it as 5 GHz capable.
     */
    public static final int WIFI_CHANNEL_UNKNOWN = 0;
    public int addPath;
    public String apnName;
    public String apnPassword;
    public String apnUserName;
    public boolean canBackSetWifi;
    public String cardICCID;
    public ConfigNetData configNetData;
    public DevGiveInfo.GiveInfo devGiveInfo;
    public int deviceIp;
    public String deviceName;
    public boolean gDeviceSupportVas;
    public GDevShareData gDevShareData;
    public int giveFlowHours;
    public boolean is4GDevice;
    public boolean is4GWifiDev;
    public boolean isFirstBind;
    public boolean isNeedRecharge;
    public boolean isSimError;
    public boolean isSimRemind;
    public String mDevSN;
    public String mDeviceId;
    public String[] masterPwd;
    public boolean modifyDevicePwdSuccess;
    public int permission;
    public String sharedDeviceName;
    public boolean support4GRegion;
    public boolean supportGive4GRegion;
    public boolean supportGiveVasRegion;
    public boolean supportVPlatformVas;
    public boolean supportVasRegion;
    public ConfirmShareResponse.Data tDevShareData;
    public String token;
    public String[] visitorPwd;
    public String wifiName;
    public String wifiPwd;
    public int wifiType;
    public int configType;
    public int subEncryptType = 0;
    public WiFiFrequency wifiFrequency = WiFiFrequency.UNKNOWN;
    public boolean haveInitPwd = false;
    /**
     * Holds one of the CONFIG_SUCCESS_TYPE_ codes; the default 0 is
     * CONFIG_SUCCESS_TYPE_SHOW_DIALOG.
     */
    public int successType = 0;
    /**
     * Mode codes are kept as decimal strings; supportApnConfig looks for "1024".
     */
    public List<String> allSupportMode = new ArrayList();
    /**
     * -1 is the same value as ConfigNetConstants.DeviceType.DEVICE_NONE.
     */
    public int deviceType = -1;
    public boolean deviceOnLine = false;
    public int apnType = -1;
    public DeviceChargeType deviceChargeType = DeviceChargeType.UNKNOWN;
    /**
     * Bit field of supported Wi-Fi bands, indexed by WifiChannelBit values.
     */
    public int devSupportWifiChannel = 0;
    public FromSettingEnter fromSettingPage = FromSettingEnter.FROM_CONFIG_NET;
    public String devBleMac = "";
    public String devVersion = "";
    public DevSupportWifiEncType devSupportWifiEncType = DevSupportWifiEncType.UNKNOWN;
    public int serverBestConfig = 0;
    public Wifi4GPriority wifi4GPriority = Wifi4GPriority.UNKNOWN;
    public boolean deviceHasBind = false;

    public enum DeviceChargeType {
        UNKNOWN,
        PLUGGED,
        BATTERY
    }

    public enum FromSettingEnter {
        FROM_CONFIG_NET,
        FROM_4G_SETTING_ENTER,
        FROM_WIFI_SETTING_ENTER
    }

    /**
     * Each constant carries its code in value, and the declaration order differs from the codes:
     * WIFI_FIRST has ordinal 0 but value 1, so use value, not ordinal().
     */
    public enum Wifi4GPriority {
        WIFI_FIRST(1),
        FOUR_G_FIRST(2),
        UNKNOWN(0);
        
        public final int value;

        Wifi4GPriority(int value) {
            this.value = value;
        }
    }

    /**
     * value is a bit index, not a mask: CHANNEL_5G names bit 1, whose mask is 2.
     */
    public enum WifiChannelBit {
        CHANNEL_2_4G(0),
        CHANNEL_5G(1);
        
        public final int value;

        WifiChannelBit(int value) {
            this.value = value;
        }
    }

    /**
     * Returns true when BitUtils reports bit 1 of devSupportWifiChannel as 1, or when the field is
     * still 0. So a device that reported nothing is treated as 5 GHz capable.
     */
    public boolean support5GWifi() {
        return BitUtils.INSTANCE.getBitValue(this.devSupportWifiChannel, WifiChannelBit.CHANNEL_5G.value) == 1 || this.devSupportWifiChannel == 0;
    }

    /**
     * Looks for the exact string "1024", so a code stored with other formatting is not found, and
     * an empty list gives false.
     */
    public boolean supportApnConfig() {
        return this.allSupportMode.contains(String.valueOf(1024));
    }

    /**
     * The Wi-Fi, master, visitor and APN passwords and the bind token are written as ***.
     */
    public String toString() {
        // Apart from the masked fields, values such as the Wi-Fi name, ICCID, BLE MAC and share
        // data are printed as they are. Nested objects appear through their own toString, or as
        // "null".
        return "ConfigNetEntity{mDeviceId='" + this.mDeviceId + "', mDevSN='" + this.mDevSN + "', wifiName='" + this.wifiName + "', wifiPwd=***, wifiType=" + this.wifiType + ", subEncryptType=" + this.subEncryptType + ", masterPwd=***, visitorPwd=***, configType=" + this.configType + ", wifiFrequency=" + this.wifiFrequency + ", token=***, haveInitPwd=" + this.haveInitPwd + ", deviceIp=" + this.deviceIp + ", supportVPlatformVas=" + this.supportVPlatformVas + ", supportGiveVasRegion=" + this.supportGiveVasRegion + ", supportGive4GRegion=" + this.supportGive4GRegion + ", supportVasRegion=" + this.supportVasRegion + ", support4GRegion=" + this.support4GRegion + ", gDeviceSupportVas=" + this.gDeviceSupportVas + ", permission=" + this.permission + ", isFirstBind=" + this.isFirstBind + ", is4GDevice=" + this.is4GDevice + ", cardICCID='" + this.cardICCID + "', successType=" + this.successType + ", modifyDevicePwdSuccess=" + this.modifyDevicePwdSuccess + ", addPath=" + this.addPath + ", gDevShareData=" + this.gDevShareData + ", tDevShareData=" + this.tDevShareData + ", giveFlowHours=" + this.giveFlowHours + ", allSupportMode=" + this.allSupportMode + ", deviceType=" + this.deviceType + ", deviceOnLine=" + this.deviceOnLine + ", sharedDeviceName='" + this.sharedDeviceName + "', apnName='" + this.apnName + "', apnUserName='" + this.apnUserName + "', apnPassword=***, apnType=" + this.apnType + ", deviceChargeType=" + this.deviceChargeType + ", devSupportWifiChannel=" + this.devSupportWifiChannel + ", devGiveInfo=" + this.devGiveInfo + ", deviceName='" + this.deviceName + "', is4GWifiDev=" + this.is4GWifiDev + ", isNeedRecharge=" + this.isNeedRecharge + ", isSimRemind=" + this.isSimRemind + ", fromSettingPage=" + this.fromSettingPage + ", devBleMac='" + this.devBleMac + "', devVersion='" + this.devVersion + "', devSupportWifiEncType=" + this.devSupportWifiEncType + ", serverBestConfig=" + this.serverBestConfig + ", wifi4GPriority=" + this.wifi4GPriority + '}';
    }

    /**
     * Leaves configType at 0 and every other field at its initializer.
     */
    public ConfigNetEntity() {
    }

    /**
     * Stores configType as given, without checking its range.
     */
    public ConfigNetEntity(int configType) {
        this.configType = configType;
    }
}
