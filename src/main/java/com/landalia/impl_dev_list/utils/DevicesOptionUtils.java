/*
 * Static helpers that reconcile device records between local Contact objects and DeviceSync sync
 * entries. They work out list differences by device ID alone or by a full field comparison
 * (compareDevice plus isSameDevPwd), merge local and remote lists, and convert in both directions.
 * Both conversions need the current user ID from AccountSPApi through GwCompoMediator, and return
 * null without it. That ID is the key input to secret-key generation in castContact2Device and to
 * password decoding in mergeDeviceAndContact. Several helpers handle an empty input list by
 * returning the other list unchanged or returning null instead of an empty list, so callers must
 * handle null.
 */
package com.landalia.impl_dev_list.utils;

import command.DeviceCommandApi;

import android.text.TextUtils;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.base_gw_utils.version.VersionUtils;
import com.landalia.base_utils.byte_utils.ByteUtils;
import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.compo_api_account.entity.Account;
import com.landalia.compo_config_net.api.api.IRandomPwdUtilsApi;
import com.landalia.contact.Contact;
import com.landalia.impl_dev_list.repository.DevListCacheManager;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_saas.utils.IoTDeviceUtils;
import com.cydara.entity.DeviceSync;
import com.cydara.entity.RaltaraDevice;
import com.cydara.entity.SaasDevice;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class DevicesOptionUtils {
    private static final String TAG = "DevicesOptionUtils";
    /**
     * ERROR_PWD is the fallback for a password that could not be decoded; mergeDeviceAndContact
     * only overwrites stored passwords when the decoded value differs from it.
     */
    private static final String ERROR_PWD = "0";


    /**
     * Returns the entries of contactList that have no match in devices. A match is an equal device
     * ID, or all compared fields equal when isAllCompare is true. Example with ID matching:
     * contactList [A, B] and devices [B] gives [A].
     */
    public static List<DeviceSync> filtDifferent(boolean isAllCompare, List<DeviceSync> contactList, List<DeviceSync> devices) {
        // An empty or null devices list returns contactList itself rather than a copy; an empty
        // contactList then gives null.
        if (!isNotNullList(devices)) {
            return contactList;
        }
        if (!isNotNullList(contactList)) {
            return null;
        }

        List<DeviceSync> differentDeviceSyncList = new ArrayList<>();
        boolean isExist = false;
        for (DeviceSync deviceSync : contactList) {
            isExist = false;
            for (DeviceSync device : devices) {
                if (isAllCompare) {
                    if (compareDevice(deviceSync, device)) {
                        isExist = true;
                        break;
                    }
                } else {
                    if (deviceSync.getDeviceID().equals(device.getDeviceID())) {
                        isExist = true;
                        break;
                    }
                }
            }
            if (!isExist) {
                differentDeviceSyncList.add(deviceSync);
            }
        }
        return differentDeviceSyncList;
    }

    public static boolean isNotNullList(List<DeviceSync> deviceList) {
        return deviceList != null && deviceList.size() > 0;
    }

    /**
     * Both lists empty gives null, and one empty list returns the other. Otherwise, each local
     * entry without a full match in remoteDeviceList is appended to remoteDeviceList, which is
     * changed in place and returned. Example: local [A(v1), B] and remote [A(v2)] gives [A(v2),
     * A(v1), B].
     */
    public static List<DeviceSync> mergeList(List<DeviceSync> devices, List<DeviceSync> remoteDeviceList) {
        if (!isNotNullList(devices) && !isNotNullList(remoteDeviceList)) {
            return null;
        } else if (!isNotNullList(devices) && isNotNullList(remoteDeviceList)) {
            return remoteDeviceList;
        } else if (isNotNullList(devices) && !isNotNullList(remoteDeviceList)) {
            return devices;
        }
        List<DeviceSync> differentRemoteDeviceList = filtDifferent(true, devices, remoteDeviceList);
        remoteDeviceList.addAll(differentRemoteDeviceList);
        return remoteDeviceList;
    }

    public static void clearList(List<DeviceSync> devices) {
        if (devices != null && devices.size() > 0) {
            devices.clear();
        }
    }

    /**
     * Keeps the entries of devices whose ID appears nowhere in netDeviceList. An empty
     * netDeviceList returns devices itself, and an empty devices list gives null.
     */
    public static List<DeviceSync> getLocalDeviceAndNetNo(List<DeviceSync> devices, List<DeviceSync> netDeviceList) {
        if (!isNotNullList(netDeviceList)) {
            return devices;
        } else if (!isNotNullList(devices)) {
            return null;
        }
        List<DeviceSync> deviceSyncList = new ArrayList<>();
        boolean isExist = false;
        for (DeviceSync ds : devices) {
            isExist = false;
            for (DeviceSync ds2 : netDeviceList)
                if (ds.getDeviceID().equals(ds2.getDeviceID())) {
                    isExist = true;
                    break;
                }
            if (!isExist) {
                deviceSyncList.add(ds);
            }
        }
        return deviceSyncList;
    }

    /**
     * The result comes from the same ID test as getLocalDeviceAndNetNo: the entries of the first
     * list whose ID is absent from the second. An empty second list returns the first as is, and
     * an empty first list gives null.
     */
    public static List<DeviceSync> getNetDeviceAndLocalNo(List<DeviceSync> devices, List<DeviceSync> netDeviceList) {
        if (!isNotNullList(netDeviceList)) {
            return devices;
        } else if (!isNotNullList(devices)) {
            return null;
        }
        List<DeviceSync> deviceSyncList = new ArrayList<>();
        boolean isExist = false;
        for (DeviceSync ds : devices) {
            isExist = false;
            for (DeviceSync ds2 : netDeviceList)
                if (ds.getDeviceID().equals(ds2.getDeviceID())) {
                    isExist = true;
                    break;
                }
            if (!isExist) {
                deviceSyncList.add(ds);
            }
        }
        return deviceSyncList;
    }

    /**
     * For each local entry, each entry in deviceList with the same ID that differs in any compared
     * field adds the local entry once more. Duplicate IDs in deviceList can therefore add it
     * several times.
     */
    public static List<DeviceSync> getLocalDeviceWhenIdSame(List<DeviceSync> allLocalDeviceList, List<DeviceSync> deviceList) {
        List<DeviceSync> deviceSyncList = new ArrayList<>();
        for (DeviceSync l : allLocalDeviceList) {
            for (DeviceSync n : deviceList) {
                if (l.getDeviceID().equals(n.getDeviceID())) {
                    if (!compareDevice(l, n)) {
                        deviceSyncList.add(l);
                    }
                }
            }
        }
        return deviceSyncList;
    }


    /**
     * compareDevice calls equals on each field of the first argument, so every one of those fields
     * must be non-null there. It also requires the password check in isSameDevPwd to pass.
     */
    public static boolean compareDevice(DeviceSync remoteDeviceSync, DeviceSync localDeviceSync) {
        return remoteDeviceSync.getDeviceID().equals(localDeviceSync.getDeviceID()) &&
                remoteDeviceSync.getDeviceInfoVersion().equals(localDeviceSync.getDeviceInfoVersion())
                && remoteDeviceSync.getDropFlag().equals(localDeviceSync.getDropFlag())
                && remoteDeviceSync.getGroupID().equals(localDeviceSync.getGroupID())
                && remoteDeviceSync.getModifyTime().equals(localDeviceSync.getModifyTime())
                && remoteDeviceSync.getPermission().equals(localDeviceSync.getPermission())
                && remoteDeviceSync.getRemarkName().equals(localDeviceSync.getRemarkName())
                && isSameDevPwd(remoteDeviceSync, localDeviceSync);
    }

    /**
     * Different IDs always fail. IoT device IDs pass without further checks. Otherwise, both
     * RaltaraDevice parts, and then both secret keys, must be either both null or both present and
     * equal.
     */
    private static boolean isSameDevPwd(DeviceSync dev1, DeviceSync dev2) {
        if (dev1 == null || dev2 == null) {
            return false;
        }
        if (!dev1.getDeviceID().equals(dev2.getDeviceID())) {
            return false;
        }
        // saas设备不存在这种属性的字段，忽略检查后面的数据
        if (com.landalia.t_saas.kits.IoTDeviceUtils.INSTANCE.isIoTDevice(dev1.getDeviceID())) {
            return true;
        }

        RaltaraDevice raltaraDevice1 = dev1.getRaltaraDevice();
        RaltaraDevice raltaraDevice2 = dev2.getRaltaraDevice();
        if (raltaraDevice1 == null && raltaraDevice2 == null) {
            return true;
        } else if (raltaraDevice1 == null || raltaraDevice2 == null) {
            return false;
        }
        if (raltaraDevice1.secretKey == null && raltaraDevice2.secretKey == null) {
            return true;
        } else if (raltaraDevice1.secretKey == null || raltaraDevice2.secretKey == null) {
            return false;
        }
        return dev1.getRaltaraDevice().secretKey.equals(dev2.getRaltaraDevice().secretKey);
    }

    /**
     * Builds a sync record from a local contact. It returns null when there is no user ID, no
     * contact, or, for devices that are not IoT, no password.
     */
    public static DeviceSync castContact2Device(Contact contact) {

        AccountSPApi accountSPApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
        String mThreeNum = "";
        if (accountSPApi != null) {
            mThreeNum = accountSPApi.getUserId();
        }

        if (TextUtils.isEmpty(mThreeNum)) {
            RaltaraLogUtils.e(TAG, "user Id is empty");
            return null;
        }
        if (contact == null) {
            return null;
        }
        // This changes the caller's contact too: "|" and "," are removed from its name before the
        // name is copied into the record.
        contact.contactName = contact.contactName.replace("|", "").replace(",", "");
        DeviceSync remoteDeviceSync = new DeviceSync();
        remoteDeviceSync.setModifyTime("" + contact.getModifyTime());
        remoteDeviceSync.setDropFlag("" + contact.getDropFlag());
        remoteDeviceSync.setDeviceID(contact.contactId);
        remoteDeviceSync.tid = contact.tencentId;
        remoteDeviceSync.setRemarkName(contact.contactName);
        String pwd = contact.userPassword;

        // IoT contacts carry only the permission and get no RaltaraDevice or version.
        if (IoTDeviceUtils.isIoTDevice(contact)) {
            SaasDevice saasDevice = new SaasDevice();
            saasDevice.permission = String.valueOf(contact.getPermission());
            remoteDeviceSync.setSaasDevice(saasDevice);
            return remoteDeviceSync;
        }

        try {

            if (TextUtils.isEmpty(pwd)) {//userPassword有值则无需对contactPassword加密
                pwd = contact.contactPassword;
            }

            if (TextUtils.isEmpty(pwd)) {
                return null;
            }

            RaltaraDevice raltaraDevice = new RaltaraDevice();
            // A modifyTime that fails to parse is logged, and the device keeps its default value
            // while the conversion goes on.
            try {
                raltaraDevice.modifyTime = GwNumUtils.INSTANCE.parseLong(contact.getModifyTime());
            } catch (Exception e) {
                RaltaraLogUtils.e(TAG, "set modifyTime error:" + e.toString());
            }
            raltaraDevice.permission = String.valueOf(contact.getPermission());
            // The secret key is derived from the user ID and the password, so the same contact
            // gives a different key under another account.
            String secretKey = DeviceCommandApi.getInstance().generateSecretKey(mThreeNum, pwd, 128);
            raltaraDevice.secretKey = secretKey;
            remoteDeviceSync.setRaltaraDevice(raltaraDevice);

            // An empty cur_version is sent as "1"; any other value is converted by
            // VersionUtils.getBitProcessingVersion.
            String cur_version = TextUtils.isEmpty(contact.cur_version) ? "1" : VersionUtils.getBitProcessingVersion(contact.cur_version);
            remoteDeviceSync.setDeviceInfoVersion(cur_version);
        } catch (Exception e) {
            // An exception here is logged, but the record is still returned with whatever fields
            // were set before it, so callers get a partial record rather than null.
            RaltaraLogUtils.e(TAG, "cast 2 device error:" + e.toString());
        }
        return remoteDeviceSync;
    }


    /**
     * A null or empty input gives null; contacts that convert to null are left out, so the result
     * can be shorter than the input.
     */
    public static List<DeviceSync> castContacts2Devices(List<Contact> contacts) {
        if (contacts == null || contacts.isEmpty()) {
            return null;
        }
        List<DeviceSync> deviceSyncList = new ArrayList<>();
        for (Contact c : contacts) {
            DeviceSync ds = castContact2Device(c);
            if (ds != null) {
                deviceSyncList.add(ds);
            }
        }

        return deviceSyncList;
    }

    public static Contact castDevice2Contact(DeviceSync deviceSync) {
        return mergeDeviceAndContact(new Contact(), deviceSync);
    }

    /**
     * Copies a sync record onto contact (a new one if null) and returns it. It returns null when
     * deviceSync is null or there is no user ID, even if a contact was passed in. Fields the
     * record does not supply, such as passwords that cannot be decoded, keep their existing values
     * on a passed-in contact.
     */
    public static Contact mergeDeviceAndContact(Contact contact, DeviceSync deviceSync) {
        if (deviceSync == null) {
            return null;
        }
        AccountSPApi accountSPApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
        String mThreeNum = "";
        if (accountSPApi != null) {
            mThreeNum = accountSPApi.getUserId();
        }

        if (TextUtils.isEmpty(mThreeNum)) {
            RaltaraLogUtils.e(TAG, "user Id is empty");
            return null;

        }

        if (contact == null) {
            contact = new Contact();
        }
        // Because "%" is removed before URL decoding, the decoder sees no escape sequences and
        // mainly turns "+" into spaces; if decoding throws, the stripped name is kept.
        String contactName = deviceSync.getRemarkName().replace("|", "").replace(",", "").replace("%", "");
        contact.setModifyTime("" + deviceSync.getModifyTime());
        contact.setDropFlag(Integer.valueOf(deviceSync.getDropFlag()));
        contact.contactId = deviceSync.getDeviceID();
        contact.tencentId = deviceSync.tid;
        contact.picDays = deviceSync.getPicDays();

        try {
            contactName = URLDecoder.decode(contactName, "UTF-8");//解码
        } catch (Exception e) {
            e.printStackTrace();
        }
        contact.contactName = contactName;

        RaltaraLogUtils.d(TAG, "castDevice2Contact cur_version:" + deviceSync.getDeviceInfoVersion()); //服务器上版本
        // The version "1" is copied as is, "0" leaves cur_version unchanged, and any other value
        // is parsed as an int and written as four dotted byte values from ByteUtils.intToBytes3.
        // If parsing throws NumberFormatException, the version falls back to "1".
        if (!TextUtils.isEmpty(deviceSync.getDeviceInfoVersion())) {
            if ("1".equals(deviceSync.getDeviceInfoVersion())) {
                contact.cur_version = deviceSync.getDeviceInfoVersion();
            } else if (!"0".equals(deviceSync.getDeviceInfoVersion())) {
                try {
                    byte[] version = ByteUtils.intToBytes3(GwNumUtils.INSTANCE.parseInt(deviceSync.getDeviceInfoVersion()));
                    contact.cur_version = version[0] + "." + version[1] + "." + version[2] + "." + version[3];
                } catch (NumberFormatException e) {
                    RaltaraLogUtils.e(TAG, "castDevice2Contact cur_version e:" + e.getMessage());
                    contact.cur_version = "1";
                }
            }
        }
        //记录当前设备属于哪个用户
        Account account = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class).getActiveAccountInfo();
        if (account != null)
            contact.activeUser = account.three_number;
        contact.setDevFunCode(deviceSync.getDevFunCode());
        contact.setLinkType(deviceSync.getLinkType());
        DeviceInfoUpdateUtils.INSTANCE.updatePayServerInfo(contact, deviceSync);
        // saasState is worked out from the device ID alone: 1 for IoT IDs, 0 otherwise.
        contact.saasState = com.landalia.t_saas.kits.IoTDeviceUtils.INSTANCE.isIoTDevice(contact.contactId) ? 1 : 0;

        // The permission values set here and in the next block are set again by the permission
        // block further down; they stay only if that block throws NumberFormatException before
        // setPermission.
        if (deviceSync.getSaasDevice() != null) {
            contact.setPermission(GwNumUtils.INSTANCE.parseLong(deviceSync.getSaasDevice().permission));
            contact.setDevSN(deviceSync.getSaasDevice().sn);
            contact.setUseTo(deviceSync.getSaasDevice().useTo);
        }


        if (deviceSync.getRaltaraDevice() != null) {
            // Only when the app's package name matches this fixed value is the permission read
            // from the RaltaraDevice part.
            if (AppEnv.APP.getPackageName().equals("com.prinodex")) {
                contact.setPermission(GwNumUtils.INSTANCE.parseLong(deviceSync.getRaltaraDevice().permission));
            } else if (deviceSync.getSaasDevice() != null) {
                // A record rebuilt from the local database has no saas part (castContact2Device
                // gives one to IoT devices only), so there is no permission to read from it.
                contact.setPermission(GwNumUtils.INSTANCE.parseLong(deviceSync.getSaasDevice().permission));
            }

            // The RaltaraDevice modifyTime replaces the one copied from the sync record above.
            contact.setModifyTime(String.valueOf(deviceSync.getRaltaraDevice().modifyTime));

            // encrypt stays ERROR_PWD when the decoding API is missing or throws, and an empty
            // result is also reset to ERROR_PWD below.
            String encrypt = ERROR_PWD;
            try {
                IRandomPwdUtilsApi iRandomPwdUtilsApi = GwCompoMediator.getInstance().getCompoApi(IRandomPwdUtilsApi.class);
                if (iRandomPwdUtilsApi != null) {
                    encrypt = iRandomPwdUtilsApi.decodeRandomPwd(mThreeNum, deviceSync.getRaltaraDevice().secretKey);
                } else {
                    RaltaraLogUtils.d(TAG, "decodeRandomPwd failed: IRandomPwdUtilsApi is null" + encrypt + ",mThreeNum:" + mThreeNum);
                }
            } catch (Exception e) {
                RaltaraLogUtils.d(TAG, "DeviceOptionUtils exception:" + encrypt + ",mThreeNum:" + mThreeNum);
            }
            if (TextUtils.isEmpty(encrypt)) {
                RaltaraLogUtils.d(TAG, "DeviceOptionUtils empty:" + ERROR_PWD + ",mThreeNum:" + mThreeNum);
                encrypt = ERROR_PWD;
            }
            String checkPwd = DeviceCommandApi.getInstance().decryptPassword(encrypt);
            RaltaraLogUtils.d(TAG, "checkPwd empty:" + TextUtils.isEmpty(checkPwd));
            RaltaraLogUtils.d(TAG, "contactId:" + contact.contactId);
            // 更新密码
            if (!TextUtils.isEmpty(encrypt) && !ERROR_PWD.equals(encrypt)) {
                // Only a real decoded value updates the contact: contactPassword gets the
                // decrypted password and userPassword the decoded form, otherwise both stay as
                // they were.
                RaltaraLogUtils.d(TAG, "decrypt pwd success,refresh local db");
                contact.contactPassword = DeviceCommandApi.getInstance().decryptPassword(encrypt);
                contact.userPassword = encrypt;
            }
            int devConfig = deviceSync.getRaltaraDevice().devConfig;
            // Bit 0 of devConfig sets gSupportSaasCloud; for example, 5 (binary 101) gives true
            // and 4 (binary 100) gives false.
            contact.gSupportSaasCloud = ((devConfig & 0x1) == 1);
            contact.gDevConfig = devConfig;

        }
        contact.uploadCLoudStatus = deviceSync.getStatus();
        if (deviceSync.getCustomCare() != null) {
            contact.setEntId(deviceSync.getCustomCare().getEntId());
            // supportCustom2 is true only when getSupportCustom() returns 0.
            contact.supportCustom2 = (deviceSync.getCustomCare().getSupportCustom() == 0);
            contact.customUrl = deviceSync.getCustomCare().getCustomSysUrl();
            RaltaraLogUtils.d(TAG, "custom care ent id:" + deviceSync.getCustomCare().getEntId());
        }

        try {

            // Order of precedence: RaltaraDevice permission, then SaasDevice permission, then the
            // fixed default.
            String permissionStr = "";
            if (deviceSync.getRaltaraDevice() != null) {
                permissionStr = deviceSync.getRaltaraDevice().permission;
            }

            if (deviceSync.getSaasDevice() != null && TextUtils.isEmpty(permissionStr)) {
                permissionStr = deviceSync.getSaasDevice().permission;
            }

            if (TextUtils.isEmpty(permissionStr)) {
                RaltaraLogUtils.e(TAG, "mergeDeviceAndContact.permissionStr == null or empty");
                // With neither part supplying a permission, the fixed default "117" is parsed and
                // stored.
                permissionStr = "117";
            }


            long permissionInt = GwNumUtils.INSTANCE.parseLong(permissionStr);
            contact.setPermission(permissionInt);

            {
                // The final permission, the name and a non-empty serial number are pushed to
                // DevListCacheManager under the contact ID, so the cached list matches the
                // returned contact.
                DevListCacheManager.INSTANCE.onRefreshContactProperty(contact.contactId, "permission", permissionInt, null);
                DevListCacheManager.INSTANCE.onRefreshContactProperty(contact.contactId, "contactName", contact.contactName, null);
                if (!TextUtils.isEmpty(contact.getDevSN())) {
                    DevListCacheManager.INSTANCE.onRefreshContactProperty(contact.contactId, "devSN", contact.getDevSN(), null);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return contact;
    }

    /**
     * Joins the device IDs with "|": [A, B, C] gives "A|B|C". A null or empty list gives "1".
     */
    public static String getLocalUpgDeviceIDs(List<DeviceSync> localDevices) {
        if (localDevices != null && localDevices.size() > 0) {
            int size = localDevices.size() - 1;
            StringBuilder upgDeviceStrBuffer = new StringBuilder();
            for (int i = 0; ; i++) {
                upgDeviceStrBuffer.append(localDevices.get(i).getDeviceID());
                // The break comes before the separator is appended, so the last ID has no trailing
                // "|". For one device, size is 0 and the loop ends after the first ID.
                if (i >= size) {
                    break;
                }
                upgDeviceStrBuffer.append("|");
            }
            return upgDeviceStrBuffer.toString();
        }
        return "1";
    }
}
