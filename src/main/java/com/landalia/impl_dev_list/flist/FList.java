/*
 * Keeps one shared, in-memory map of contacts keyed by contactId, plus lists of found local
 * devices and access-point devices. It copies changes into the contact, prepoint, JA contact and
 * AP device databases. Callers get the instance through getInstance and fill the map with
 * reloadDevList or reloadDataFromDevList; lookups, state setters, insert and delete then work on
 * that map. Status requests go out through DeviceCommandApi with statusListener as the callback,
 * which passes each result to GDevInfoToFListKits. Changes that other parts of the app must see
 * are sent as app-wide broadcasts, and the main-looper handler reacts to message 102 by marking
 * the matching AP device as connected.
 */
package com.landalia.impl_dev_list.flist;

import command.DeviceCommandApi;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_ap_mode.api.EnterApMode;
import com.landalia.api_dev_list.flist.IFList;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.base_utils.network_utils.NetAddressUtils;
import com.landalia.base_utils.network_utils.NetworkUtils;
import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.contact.Contact;
import com.landalia.database_shared.olddb.apdevice.ApDevice;
import com.landalia.database_shared.olddb.apdevice.ApDeviceDB;
import com.landalia.database_shared.olddb.contact.ContactDB;
import com.landalia.database_shared.olddb.jacontact.JAContactDB;
import com.landalia.database_shared.olddb.prepoint.Prepoint;
import com.landalia.database_shared.olddb.prepoint.PrepointDB;
import com.landalia.g_saas.entity.ContactConfig;
import com.landalia.impl_dev_list.kits.GDevInfoToFListKits;
import com.landalia.impl_dev_list.utils.DevicesOptionUtils;
import com.landalia.iotvideo.netconfig.DeviceInfo;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_saas.entity.LocalDevice;
import com.landalia.lib_saas.utils.ApUtils2;
import com.landalia.lib_saas.utils.IoTDeviceUtils;
import com.landalia.lib_utils.wifi.WifiUtils;
import com.landalia.p2p.utils.rxjava.IGwResultListener;
import com.cydara.entity.DeviceSync;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Singleton implementation of IFList: the constructor is private and getInstance is the only way
 * to reach it, so every caller shares the same map and device lists.
 */
@Deprecated
public class FList implements IFList {
    private static final String TAG = "FList";
    /**
     * Declared volatile so the unlocked first check in getInstance sees a fully built instance;
     * initData also assigns this field while the constructor is still running.
     */
    private static volatile FList manager = null;

    private FList() {
        // Passing null clears the local-device lists and the map and adds no contacts, so the
        // instance starts empty.
        initData(null);
    }

    public static IFList getInstance() {
        // The outer check skips locking once the instance exists; the inner check, made under the
        // class lock, stops two threads that both saw null from each creating an instance.
        if (manager == null) {
            synchronized (FList.class) {
                if (manager == null) {
                    manager = new FList();
                }
            }
        }
        return manager;
    }

    /**
     * ConcurrentHashMap rejects null keys and values, so putting a contact whose contactId is null
     * throws NullPointerException, and values read back are never null.
     */
    private ConcurrentHashMap<String, Contact> maps = new ConcurrentHashMap<>();
    /**
     * Cleared by initData; updateLocalDeviceWithLocalFriends removes devices that are already
     * contacts, and getLocalDevicesNoAP returns a filtered copy.
     */
    private List<LocalDevice> localdevices = new ArrayList<>();
    /**
     * Searched by isContactUnSetPassword and updateLocalDeviceFlag, which both stop at the first
     * entry whose contactId matches.
     */
    private List<LocalDevice> foundLocalDevices = new ArrayList<>();
    /**
     * initData does not clear this list, so its entries survive a reload. flag and apModeState on
     * its entries are rewritten by the handler, setIsConnectApWifi and setDefenceState.
     */
    private List<LocalDevice> apdevices = new ArrayList<>();
    /**
     * Filled either one device at a time, replacing any entry with the same contactId, or as a
     * whole from a DeviceInfo array, which clears it first.
     */
    private List<LocalDevice> iotApDevices = new ArrayList<>();
    private List<LocalDevice> allLocalDevices = new ArrayList<>();

    /**
     * 获取ID from IP
     */
    @Override
    public String getIdfromIp(String ip) {
        // A null or empty ip returns "", the same value as no match, so callers test the result
        // with TextUtils.isEmpty, as setDeviceType does.
        if (TextUtils.isEmpty(ip)) {
            return "";
        }
        // Linear scan over all contacts; the first contact in map order whose IP mark equals ip
        // wins, so when two contacts share a mark, which one is returned is not defined.
        Collection<Contact> values = maps.values();
        Iterator<Contact> iterator = values.iterator();
        while (iterator.hasNext()) {
            Contact next = iterator.next();
            if (next != null) {
                if (ip.equals(next.getIpMark())) {
                    return next.contactId;
                }
            }
        }
        return "";
    }


    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread posts the
     * message. Returning false lets the Handler's own handleMessage run as well.
     */
    private Handler myHandler = new Handler(AppEnv.APP.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 102:
                    // The message must carry a Bundle with a non-null contactId, because equals is
                    // called on it below.
                    String contactId = msg.getData().getString("contactId");
                    String curWifiName = NetworkUtils.getConnectWifiName(AppEnv.APP);
                    // A name that starts with a quote is taken to end with one too: for
                    // "\"home\"", of length 6, substring(1, 5) gives home.
                    if (curWifiName.length() > 0 && curWifiName.charAt(0) == '"') {
                        // 去掉前后"符号
                        curWifiName = curWifiName.substring(1,
                                curWifiName.length() - 1);
                    }

                    // setIsConnectApWifi runs only when the phone is on an AP Wi-Fi whose derived
                    // id equals the message's contactId. It also rewrites apdevices and sends a
                    // refresh broadcast.
                    if (ApUtils2.isApWifi(curWifiName)) {
                        String curId = ApUtils2.wifiNameSubToContactID(curWifiName);
                        if (contactId.equals(curId)) {
                            setIsConnectApWifi(curId, true);
                        }
                    }
                    // The matching entry gets flag 2, apModeState 0 and a connectDevice call with
                    // password "0" and its address converted to an int; every other entry gets
                    // apModeState 1.
                    for (int i = 0; i < apdevices.size(); i++) {
                        if (apdevices.get(i).contactId.equals(contactId)) {
                            apdevices.get(i).flag = 2;
                            apdevices.get(i).apModeState = 0;
                            DeviceCommandApi.getInstance().connectDevice(apdevices.get(i).getContactId(), "0", NetAddressUtils.ipToIntValue(apdevices.get(i).getAddress()));
                        } else {
                            apdevices.get(i).apModeState = 1;
                        }
                    }
                    break;
            }
            return false;
        }
    });


    /**
     * Per-device extras are added only when exactly one id is given, and only index 0 of each
     * array used is read. With several ids, the intent carries only the action.
     */
    private void indexInfoAdapter(String[] ids, int[] onLineState, int[] mainType,
                                  int[] subType, int[] isSetPassword, long[] modifyTimes, int[][] specialconfigFunctions,
                                  int[][] id2, int[] ids2, short[] shorts) {
        RaltaraLogUtils.i(TAG, "indexInfoAdapter start");
        Intent newIntent = new Intent();
        newIntent.setAction("com.prinodex.GET_FRIENDS_STATE");
        if (ids.length == 1) {
            newIntent.putExtra("contactIDs", ids[0]);
            newIntent.putExtra("status", onLineState[0]);
            newIntent.putExtra("type", mainType[0]);
            newIntent.putExtra("subtype", subType[0]);
            // With a single id, both two-dimensional arrays must have a first row with at least
            // one element, or indexing throws.
            newIntent.putExtra("configFunction", specialconfigFunctions[0][0]);
            newIntent.putExtra("com.prinodex.GET_FRIENDS_STATE", id2[0][0]);
        }
        AppEnv.APP.sendBroadcast(newIntent);
    }

    /**
     * Clears the local-device lists and the map, then fills the map from contacts. A null list
     * leaves the map empty, null entries are skipped, and a repeated contactId keeps the last
     * contact.
     */
    private void initData(List<Contact> contacts) {
        if (localdevices != null) {
            localdevices.clear();
        }
        if (foundLocalDevices != null) {
            foundLocalDevices.clear();
        }

        if (allLocalDevices != null) {
            allLocalDevices.clear();
        }

        maps.clear();
        manager = this;
        if (contacts != null) {
            for (Contact contact : contacts) {
                if (contact != null) {
                    maps.put(contact.contactId, contact);
                }
            }
        }
        RaltaraLogUtils.i(TAG, "device size:" + maps.size());
    }

    @Override
    public IGwResultListener getStatusListener() {
        return statusListener;
    }

    /**
     * Callback passed to getFriendsStatus. Each result string goes to GDevInfoToFListKits, which
     * stores it in the list; onStart, onError and onComplete do nothing.
     */
    private final IGwResultListener statusListener = new IGwResultListener<String>() {
        @Override
        public void onStart() {

        }

        @Override
        public boolean onNext(@Nullable String ret) {
            RaltaraLogUtils.d(TAG, "statusListener ret:" + ret);
            GDevInfoToFListKits.INSTANCE.saveDevInfoToFList(ret);
            return true;
        }

        @Override
        public void onError(int errorCode, @Nullable String errorMsg) {

        }

        @Override
        public void onComplete() {

        }
    };

    @Override
    @Deprecated
    public synchronized void updateOnlineState(int mark) {
        RaltaraLogUtils.e(TAG, "mark:" + mark);
        if (maps != null && maps.size() > 0) {
            List<String> strings = new ArrayList<>();
            for (String contactId : maps.keySet()) {
                if (!IoTDeviceUtils.isIoTDevice(contactId)) {
                    strings.add(contactId);
                }
            }
            String[] array = new String[strings.size()];
            strings.toArray(array);
            DeviceCommandApi.getInstance().getFriendsStatus(array, 2, getStatusListener());
        } else {
            // With no contacts, no request is sent; instead GET_FRIENDS_STATE is broadcast with
            // no_send_order set to true, so listeners still get an answer.
            Intent mintent = new Intent();
            mintent.setAction("com.prinodex.GET_FRIENDS_STATE");
            mintent.putExtra("no_send_order", true);

            AppEnv.APP.sendBroadcast(mintent);
        }
    }

    @Override
    public ContactConfig isContactWithConfig(String contactId) {
        Contact contact = maps.get(contactId);
        if (contact != null) {
            return contact.getContactConfig();
        }
        return null;
    }

    @Override
    public List<Contact> list() {
        // Returns a new list on each call, in map order, so callers can change it without touching
        // the map.
        List<Contact> list = new ArrayList<>();
        for (Contact contact : maps.values()) {
            if (contact != null) {
                list.add(contact);
            }
        }
        return list;
    }

    @Override
    public Contact isContact(String contactId) {
        // ConcurrentHashMap.get throws NullPointerException for a null key, so unlike
        // getContactById this needs a non-null id.
        return maps.get(contactId);
    }

    @Override
    public Contact getContactById(String contactId) {
        // Returns null for a null or empty id instead of letting the map throw.
        if (TextUtils.isEmpty(contactId)) {
            return null;
        }
        if (maps != null && maps.size() > 0) {
            return maps.get(contactId);
        }
        return null;
    }

    @Override
    public LocalDevice isContactUnSetPassword(String id) {
        if (isContact(id) == null) {
            return null;
        }
        for (LocalDevice localdevice : foundLocalDevices) {
            if (localdevice.contactId.equals(id)) {
                if (localdevice.flag == 0) {
                    return localdevice;
                }
                break;
            }
        }
        return null;
    }


    @Override
    public void setState(String contactId, int state) {
        Contact contact = maps.get(contactId);
        if (contact != null) {
            contact.onLineState = state;
        }
    }

    @Override
    public int getState(String contactId) {
        Contact contact = maps.get(contactId);
        if (contact == null) {
            // Unknown ids report 0 instead of failing; getType below does the same.
            return 0;
        }
        return contact.onLineState;
    }

    @Override
    public int getType(String contactId) {
        Contact contact = maps.get(contactId);
        if (contact == null) {
            return 0;
        }
        return contact.contactType;
    }

    @Override
    @Deprecated
    public void frushContact(int count, String[] allID,
                             int[] numbers, int[] onLineStatein, int[] mainType,
                             int[] subTypes, int[] defenceStates, byte functions, long[] times, int[][] typesss, int[][] ints, int[] input, short[] shorts) {
        RaltaraLogUtils.d(TAG, "frushContact start");
        // A positive count only allows the call. The arrays go to indexInfoAdapter unchanged, and
        // count is not used as a bound there.
        if (count <= 0) {
            return;
        }
        indexInfoAdapter(allID, onLineStatein, mainType, subTypes, defenceStates, times, typesss, ints, input, shorts);
    }

    @Override
    @Deprecated
    public void frushContact(int count, String[] allID, int[] onLineStates, int[] types) {
        // count is the loop bound, so allID, onLineStates and types must each hold at least count
        // entries.
        for (int i = 0; i < count; i++) {
            if (maps.containsKey(allID[i])) {
                Contact contact = maps.get(allID[i]);
                if (contact != null) {
                    contact.onLineState = onLineStates[i];
                }
                // The type is filled in and saved only while the stored type is still 0 and the
                // reported type is not 0. For example, stored 0 and reported 7 saves 7, while
                // stored 3 and reported 7 keeps 3. The online state is updated in memory only.
                if (contact != null && contact.contactType == 0) {
                    int type = types[i];
                    if (type != 0) {
                        contact.contactType = type;
                        if (contact != null) {
                            ContactDB.updateContact(AppEnv.APP, contact);
                        }
                    }
                }
            }
        }
        Intent newIntent = new Intent();
        newIntent.setAction("com.prinodex.GET_FRIENDS_STATE");
        // As in indexInfoAdapter, extras are added only for a one-id array and read from index 0.
        if (allID.length == 1) {
            newIntent.putExtra("contactIDs", allID[0]);
            newIntent.putExtra("status", onLineStates[0]);
            newIntent.putExtra("type", types[0]);
        }
        AppEnv.APP.sendBroadcast(newIntent);
    }

    /*在线且没有新版本的设备检查更新*/
    @Override
    public void getCheckUpdate(String[] allID) {
        // A null array is ignored, and ids not in the map are skipped. Each request uses the
        // contact's stored password and device IP.
        if (allID != null) {
            for (String contactId : allID) {
                Contact pContact = maps.get(contactId);
                if (pContact != null && pContact.onLineState == 1
                        && !pContact.hasNewVersion()) {
                    DeviceCommandApi.getInstance().checkDeviceUpdate(pContact.contactId, pContact.contactPassword, pContact.getDeviceIp());
                }

            }
        }
    }

    @Override
    public synchronized void reloadDevList(List<Contact> contactPersons) {
        // Unlike reloadDataFromDevList, this also clears the local and found device lists before
        // replacing the map.
        initData(contactPersons);
    }

    @Override
    public synchronized void reloadDataFromDevList(List<Contact> contactPersons) {
        // Replaces only the contact map; the device lists keep their contents. A null list leaves
        // the map empty.
        RaltaraLogUtils.i(TAG, "reloadDataFromDevList");
        if (contactPersons == null) {
            maps.clear();
            return;
        }
        maps.clear();
        for (Contact contact : contactPersons) {
            if (contact == null) {
                continue;
            }
            maps.put(contact.contactId, contact);
        }
    }


    @Override
    public synchronized void insert(Contact contact) {
        // A logged-in user is required: if there is no user id, nothing is stored, cached or
        // connected.
        AccountSPApi api = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
        String activeUser = "";
        if (api != null) {
            activeUser = api.getUserId();
        }
        if (TextUtils.isEmpty(activeUser)) {
            RaltaraLogUtils.e(TAG, "user Id is empty");
            return;
        }
        List<Contact> listAll = ContactDB.findContactByActiveUserAll(activeUser);
        List<DeviceSync> list = DevicesOptionUtils.castContacts2Devices(listAll);
        if (list != null && list.size() > 0) {
            boolean deviceIDContains = false;
            for (DeviceSync value : list) {
                // The match compares getRealContactID with the sync record's device id, while the
                // map key and the prepoint use contactId.
                if (contact.getRealContactID().equals(value.getDeviceID())) {
                    deviceIDContains = true;
                    break;
                }
            }
            // When a match is found, the database row is updated; otherwise a new row is inserted.
            // The drop flag is set to 1 only when the user already has stored devices.
            contact.setDropFlag(1);
            if (deviceIDContains) {
                ContactDB.updateContact(AppEnv.APP, contact);
            } else {
                ContactDB.insertContact(AppEnv.APP, contact);
            }
        } else {
            ContactDB.insertContact(AppEnv.APP, contact);
        }
        // This check runs before the put below, so a prepoint row is created only the first time a
        // contactId enters the map.
        if (!maps.containsKey(contact.contactId)) {
            Prepoint prepoint = new Prepoint();
            PrepointDB.insertPrepoint(AppEnv.APP, activeUser, contact.contactId, prepoint);
        }
        maps.put(contact.contactId, contact);
        // IoT devices are cached and stored but get no connectDevice call.
        if (!IoTDeviceUtils.isIoTDevice(contact.contactId)) {
            DeviceCommandApi.getInstance().connectDevice(contact.contactId, contact.contactPassword, contact.getDeviceIp());
        }
    }

    @Override
    public void addGApDev(LocalDevice localDevice) {
        if (localDevice == null) {
            return;
        }
        // The first entry with the same contactId is removed and the new device is added at the
        // end. As long as every addition goes through here, the list holds one entry per id.
        for (ListIterator<LocalDevice> iter = apdevices.listIterator(); iter.hasNext(); ) {
            LocalDevice nextElement = iter.next();
            if (localDevice.contactId.equals(nextElement.contactId)) {
                iter.remove();
                break;
            }
        }
        apdevices.add(localDevice);
    }

    @Override
    public void addIoTApDevice(LocalDevice localDevice) {
        if (localDevice == null) {
            RaltaraLogUtils.e(TAG, "addIoTApDevice failure:input params is invalid");
            return;
        }
        // Same replace-by-contactId rule as addGApDev, applied to the IoT AP list.
        for (ListIterator<LocalDevice> iter = iotApDevices.listIterator(); iter.hasNext(); ) {
            LocalDevice nextElement = iter.next();
            if (localDevice.contactId.equals(nextElement.contactId)) {
                iter.remove();
                break;
            }
        }
        iotApDevices.add(localDevice);
    }

    @Override
    public void update(Contact contact) {
        // Caches first, then saves. Any exception, including the NullPointerException that a null
        // contact or contactId causes in the map, is logged and swallowed. If the database write
        // throws, the map has already been changed.
        try {
            maps.put(contact.contactId, contact);
            RaltaraLogUtils.d(TAG, "FList update:" + contact.contactId + "\tcurrent list size:" + maps.size());
            ContactDB.updateContact(AppEnv.APP, contact);
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "update contact failed:" + e.getMessage());
        }
    }

    @Override
    public void updateNoOperateDB(Contact contact) {
        try {
            // Same as update but without the database write, so the change lasts only as long as
            // this instance.
            maps.put(contact.contactId, contact);
            RaltaraLogUtils.d(TAG, "FList update:" + contact.contactId + "\tcurrent list size:" + maps.size());
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "update contact failed:" + e.getMessage());
        }
    }

    @Override
    public void updateLocalDeviceId(String ipFour, boolean isSuccess) {
        // Only broadcasts the id result; no list in this class changes.
        if (TextUtils.isEmpty(ipFour)) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("com.prinodex.ACK_LOCALDEVICE_CONTACT_ID_NEED_UPDATE");
        intent.putExtra("ipFour", ipFour);
        intent.putExtra("isSuccess", isSuccess);
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void updateLocalDeviceFlag(String contactId, int flag) {
        // 更新设备flag
        for (LocalDevice localdevice : foundLocalDevices) {
            // Only the first found device with this contactId is changed.
            if (localdevice.contactId.equals(contactId)) {
                localdevice.flag = flag;
                break;
            }
        }

    }

    @Override
    public void updateLocalDeviceWithLocalFriends() {
        // 移除已经添加的非AP设备。
        List<LocalDevice> removeList = new ArrayList<>();
        // Keeps devices that are not yet contacts and every device with flag 2. Matches are
        // collected first and removed afterwards, because removing inside the for-each loop would
        // throw ConcurrentModificationException.
        for (LocalDevice iterator : localdevices) {
            if (manager.isContact(iterator.getContactId()) != null && iterator.flag != 2) {
                removeList.add(iterator);
            }
        }
        for (Object aRemoveList : removeList) {
            localdevices.remove(aRemoveList);
        }
    }

    @Override
    public void updatePermission(String contactId, long permission, long modifyTime) {

        Contact contact = isContact(contactId);
        if (contact != null) {
            try {
                // Applies the permission only if modifyTime is later than the stored modify time:
                // with 100 stored, 120 applies and 100 is ignored. The broadcast goes out before
                // update saves the contact. If parsing throws NumberFormatException, nothing
                // changes.
                if (modifyTime > GwNumUtils.INSTANCE.parseLong(contact.getModifyTime())) {
                    contact.setPermission(permission);
                    Intent intent = new Intent();
                    intent.setAction("com.prinodex.RET_PERMISSION_MODIFY");
                    intent.putExtra("desID", contactId);
                    intent.putExtra("permission", permission);
                    AppEnv.APP.sendBroadcast(intent);
                    update(contact);
                }
            } catch (NumberFormatException e) {
            }
        }
    }

    @Override
    public void deleteVisitor(String visitorID, long modifyTime) {
        Contact contact = isContact(visitorID);
        if (contact != null) {
            try {
                // Uses the same later-time rule. The visitor keeps its map entry but is reset to
                // permission 1 with both passwords set to "0", saved, and then announced.
                if (GwNumUtils.INSTANCE.parseLong(contact.getModifyTime()) < modifyTime) {
                    contact.setPermission(1L);
                    contact.contactPassword = "0";
                    contact.userPassword = "0";
                    update(contact);
                    Intent mIntent = new Intent();
                    mIntent.setAction("com.prinodex.RET_DELETE_VISITOR");
                    mIntent.putExtra("deviceID", visitorID);
                    AppEnv.APP.sendBroadcast(mIntent);
                }
            } catch (NumberFormatException e) {
            }
        }
    }

    @Override
    public void modifyDevicePermision(String contactId, int ackFlag) {
        ConcurrentHashMap<String, Contact> pcontacts = maps;
        if (pcontacts != null) {
            Contact contact = pcontacts.get(contactId);
            if (contact != null) {
                // Saves only when the ack flag actually changes, so a repeated ack causes no
                // database write.
                if (ackFlag != contact.getAckFlag()) {
                    contact.setAckFlag(ackFlag);
                    RaltaraLogUtils.d(TAG, "modifyDevicePermision:");
                    ContactDB.updateContact(AppEnv.APP, contact);
                }
            }
        }
    }

    @Override
    public void openDeviceAuthorityManagementSuccess(String userID, String contactId) {
        AccountSPApi api = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
        String activeUser = "";
        if (api != null) {
            activeUser = api.getUserId();
        }
        // Acts only when userID is the logged-in user. The broadcast below is sent only when
        // permission management is switched on, so it fires once while the flag stays set.
        if (TextUtils.isEmpty(activeUser) || !activeUser.equals(userID)) {
            RaltaraLogUtils.e(TAG, "user Id is empty or userId error");
            return;
        }
        Contact contact = isContact(contactId);
        if (contact != null) {
            if (!contact.isStartPermissionManage()) {
                contact.setStartPermissionManage(1);
                update(contact);
                Intent mIntent = new Intent();
                mIntent.setAction("OPEN_DEVICE_AUTHORITY_MANAGEMENT_SUCCESS");
                AppEnv.APP.sendBroadcast(mIntent);
            }
        }
    }


    @Override
    public void setDefenceState(String contactId, int state) {
        // contactId must be non-null. Id "1", or AP mode, sends the state to the AP device that
        // matches the current Wi-Fi name, and the method returns without touching any contact.
        // When no AP device matches, nothing changes.
        if (contactId.equals("1") || EnterApMode.isEnterApMode) {
            String curWifiName = NetworkUtils.getConnectWifiName(AppEnv.APP);
            if (curWifiName.length() > 0 && curWifiName.charAt(0) == '"') {
                // 去掉前后"符号
                curWifiName = curWifiName.substring(1,
                        curWifiName.length() - 1);
            }
            if (ApUtils2.isApWifi(curWifiName)) {
                String curId = ApUtils2.wifiNameSubToContactID(curWifiName);
                for (int i = 0; i < apdevices.size(); i++) {
                    if (apdevices.get(i).contactId.equals(curId)) {
                        apdevices.get(i).defenceState = state;
                        apdevices.get(i).apModeState = 0;
                        Intent mIntent = new Intent();
                        mIntent.setAction("com.prinodex.refresh.contants");
                        AppEnv.APP.sendBroadcast(mIntent);
                        return;
                    }
                }
            }

            return;
        }
        // A normal contact only has its cached state changed; nothing is saved or broadcast.
        Contact contact = maps.get(contactId);
        if (contact != null) {
            contact.defenceState = state;
        }
    }

    @Override
    public void setUpdate(String contactId, int mUpdate,
                          String cur_version, String up_version) {
        // Changes only the cached contact; no database write or broadcast follows.
        Contact contact = maps.get(contactId);
        if (contact != null) {
            contact.Update = mUpdate;
            contact.cur_version = cur_version;
            contact.up_version = up_version;
        }
    }

    @Override
    public void refreshOnlineType(String contactId, int state) {
        // The refresh broadcast is sent even when the id is not in the map.
        Contact contact = maps.get(contactId);
        if (contact != null) {
            contact.onLineState = state;
        }

        Intent mIntent = new Intent();
        mIntent.setAction("com.prinodex.refresh.contants");
        AppEnv.APP.sendBroadcast(mIntent);
    }

    @Override
    public void delete(Contact contact) {
        // Default deletion also removes the contact's database row.
        delete(contact, true);
    }

    @Override
    public void delete(Contact contact, int position, Handler handler) {
        RaltaraLogUtils.d(TAG, "delete contact by position");
        // The contact leaves the map before the user check. Without a user id, it is gone from
        // memory but its rows stay in the database.
        maps.remove(contact.contactId);
        AccountSPApi api = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
        String activeUser = "";
        if (api != null) {
            activeUser = api.getUserId();
        }
        if (TextUtils.isEmpty(activeUser)) {
            RaltaraLogUtils.e(TAG, "user Id is empty");
            return;
        }
        ContactDB.deleteContactByActiveUserAndContactId(AppEnv.APP, activeUser, contact);
        // 删除 相关的预置点位置 数据
        PrepointDB.deletePrepoint(AppEnv.APP, activeUser, contact.contactId);
        // 如果删除的是JA设备，需要同时移除JAContactBean
        if (contact.contactType != 5) {
            if (contact.contactType == 11) {
                JAContactDB.deleteJAContactByActiveUserAndContactId(AppEnv.APP, activeUser, contact.contactId);
            }
        }
        // handler must be non-null. Empty message 0 is sent only after the database rows have been
        // deleted, followed by the ACTION_REFRESH_NEARLY_TELL broadcast.
        handler.sendEmptyMessage(0);
        Intent i = new Intent();
        i.setAction("com.prinodex.ACTION_REFRESH_NEARLY_TELL");
        AppEnv.APP.sendBroadcast(i);
    }

    @Override
    public void delete(Contact contact, boolean deleteFromDB) {
        RaltaraLogUtils.d(TAG, "delete contact");
        // Same steps as the handler variant, without notifications. When deleteFromDB is false,
        // the contact row is kept, but its prepoint and type-11 JA data are still deleted.
        maps.remove(contact.contactId);
        AccountSPApi api = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
        String activeUser = "";
        if (api != null) {
            activeUser = api.getUserId();
        }
        if (TextUtils.isEmpty(activeUser)) {
            RaltaraLogUtils.e(TAG, "user Id is empty");
            return;
        }
        if (deleteFromDB) {
            ContactDB.deleteContactByActiveUserAndContactId(AppEnv.APP, activeUser, contact);
        }
        // 删除 相关的预置点位置 数据
        PrepointDB.deletePrepoint(AppEnv.APP, activeUser, contact.contactId);
        // 如果删除的是JA设备，需要同时移除JAContactBean
        if (contact.contactType != 5) {
            if (contact.contactType == 11) {
                JAContactDB.deleteJAContactByActiveUserAndContactId(AppEnv.APP, activeUser, contact.contactId);
            }
        }
    }

    @Override
    public boolean isApMode(String contactId) {
        // True when any AP entry with this id has flag 2, the value the handler and
        // setIsConnectApWifi give to the connected AP device.
        for (int i = 0; i < apdevices.size(); i++) {
            if (apdevices.get(i).contactId.equals(contactId)) {
                if (apdevices.get(i).flag == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void setDeviceType(String contactId, int mainType, int subType) {
        // When contactId is not a map key, it is tried as an IP mark through getIdfromIp.
        Contact contact = maps.get(contactId);
        if (contact == null) {
            String ipid = getIdfromIp(contactId);
            if (!TextUtils.isEmpty(ipid)) {
                contact = maps.get(ipid);
            }
        }
        if (contact != null) {
            // The subtype is set and saved only while it is still -1 and the incoming one is not
            // -1. For example, stored -1 with incoming 3 saves 3, while stored 2 keeps 2. mainType
            // is never applied to contacts.
            if (contact.subType == -1 && subType != -1) {
                contact.subType = subType;
                update(contact);
            }
        }
        // Runs for every call, whether or not a contact was found.
        setApDeviceType(contactId, mainType, subType);
    }

    @Override
    public void setApDeviceType(String contactId, int mainType, int subType) {
        AccountSPApi api = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
        String activeUser = "";
        if (api != null) {
            activeUser = api.getUserId();
        }
        // Works only with a logged-in user and an active AP connection. The matching AP entry gets
        // its types only while its type is still 0.
        if (TextUtils.isEmpty(activeUser)) {
            RaltaraLogUtils.e(TAG, "user Id is empty");
            return;
        }
        boolean isApConnect = WifiUtils.getInstance().isConnectAP();
        if (isApConnect) {
            String curcontactId = "";
            String curWifiName = NetworkUtils.getConnectWifiName(AppEnv.APP);
            if (!TextUtils.isEmpty(curWifiName)) {
                // Unlike the handler and setDefenceState, the Wi-Fi name is used here without its
                // surrounding quotes being removed.
                curcontactId = ApUtils2.wifiNameSubToContactID(curWifiName);
                for (int i = 0; i < apdevices.size(); i++) {
                    LocalDevice localDevice = apdevices.get(i);
                    if (curcontactId.equals(localDevice.contactId)) {
                        if (localDevice.getType() == 0) {
                            apdevices.get(i).setType(mainType);
                            apdevices.get(i).setSubType(subType);
                            ApDevice apDevice = ApDeviceDB.findApDeviceByActiveUserAndName(AppEnv.APP,
                                    activeUser, localDevice.getName());
                            // An existing row is updated only while its main type is 0. A new row
                            // is inserted only when none is stored for this device.
                            if (apDevice != null && apDevice.getMainType() == 0) {
                                apDevice.setMainType(mainType);
                                apDevice.setSubType(subType);
                                ApDeviceDB.updateApDevice(AppEnv.APP, apDevice);
                            } else if (apDevice == null) {
                                ApDevice apDev = new ApDevice();
                                apDev.setDeviceId(apdevices.get(i).contactId);
                                apDev.setActiveUser(activeUser);
                                apDev.setMainType(mainType);
                                apDev.setSubType(subType);
                                apDev.setName(localDevice.getName());
                                ApDeviceDB.insertApDevice(AppEnv.APP, apDev);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    @Deprecated
    public int size() {
        return maps.size();
    }

    @Override
    public List<LocalDevice> getLocalDevicesNoAP() {
        List<LocalDevice> noAPLocalDevices = new ArrayList<>();
        for (LocalDevice device : localdevices) {
            if (device.flag != 2) {
                noAPLocalDevices.add(device);
            }
        }
        return noAPLocalDevices;
    }

    @Override
    public void setIsConnectApWifi(String contactId, boolean isConnectApWifi) {
        // The flag is written to every contact, whatever contactId is given. No null check is
        // needed because map values are never null.
        Iterator<Contact> contactIterator = maps.values().iterator();
        while (contactIterator.hasNext()) {
            Contact contact = contactIterator.next();
            contact.isConnectApWifi = isConnectApWifi;
        }
        // Same AP marking as the handler: the matching entry gets flag 2, apModeState 0 and a
        // connect with password "0"; all others get apModeState 1. A refresh broadcast follows.
        for (int i = 0; i < apdevices.size(); i++) {
            if (apdevices.get(i).contactId.equals(contactId)) {
                apdevices.get(i).flag = 2;
                apdevices.get(i).apModeState = 0;

                DeviceCommandApi.getInstance().connectDevice(apdevices.get(i).getContactId( ), "0", NetAddressUtils.ipToIntValue(apdevices.get(i).getAddress( )));

            } else {
                apdevices.get(i).apModeState = 1;
            }
        }
        Intent mIntent = new Intent();
        mIntent.setAction("com.prinodex.refresh.contants");
        AppEnv.APP.sendBroadcast(mIntent);
    }

    @Override
    public void setIsClickGetDefenceState(String contactId, boolean isClick) {
        Contact contact = maps.get(contactId);
        if (contact != null) {
            contact.isClickGetDefenceState = isClick;
        }
    }

    @Override
    @Deprecated
    public List<Contact> getTDevices() {
        // Always returns a new empty list.
        return new ArrayList<>();
    }


    @Override
    public Handler getHandler() {
        // The main-looper handler. Posting message 102 with a contactId in its data runs the AP
        // connection logic.
        return myHandler;
    }

    @Override
    public void addIoTApDevice(DeviceInfo[] array) {
        // A null or empty array leaves the list as it is and sends no broadcast. Otherwise the
        // list is replaced as a whole, each entry is named after the current Wi-Fi name, and
        // AP_SEARCH_END is broadcast once.
        if (array != null && array.length > 0) {
            iotApDevices.clear();
            for (DeviceInfo info : array) {
                LocalDevice localDevice = new LocalDevice();
                localDevice.contactId = String.valueOf(info.getDeviceID());
                localDevice.tencentId = info.getTencentID();
                localDevice.name = NetworkUtils.getConnectWifiName(AppEnv.APP);
                localDevice.apModeState = 0;
                iotApDevices.add(localDevice);
            }
            AppEnv.APP.sendBroadcast(new Intent("com.prinodex.AP_SEARCH_END"));
        }
    }
}
