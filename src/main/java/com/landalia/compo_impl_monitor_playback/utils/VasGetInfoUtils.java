/*
 * Gathers device and account details for the value-added service flows. These are a JSON string of
 * the active user's country code and phone, a comma list of device ids, and whether a device uses
 * cloud playback. It also asks devices with an unknown firmware version for their version. When a
 * new version arrives, it stores it and pushes the change to the device list, the local list and
 * the server sync component.
 */
package com.landalia.compo_impl_monitor_playback.utils;

import command.DeviceCommandApi;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_dev_list.api.IDevListApi;
import com.landalia.api_dev_list.api.IFListApi;
import com.landalia.api_dev_list.api.ISyncServerDevApi;
import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.compo_api_account.entity.Account;
import com.landalia.contact.Contact;
import com.landalia.lib_compo_mediator.GwCompoMediator;

import java.util.List;

public class VasGetInfoUtils {

    private static final String TAG = "VasGetInfoUtils";


    /**
     * 获取当前用户的国家码和手机号的JSON字符串
     * @param mContext
     * @return
     */
    public static String getCurUserPhone(Context mContext) {
        if (mContext != null) {
            Account account = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class).getActiveAccountInfo();
            if (account != null) {
                // Returns an empty string when the context is null or no account is active.
                return "{\"countryCode\":\"" + account.countryCode + "\",\"phone\":\"" + account.phone + "\"}";
            }
        }
        return "";
    }


    /**
     * 获取所有设备的ContactId字符串，以逗号分隔
     *
     * @return
     */
    public static String getDeviceIdsStr() {
        List<Contact> contactList = GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().list();
        StringBuilder builder = new StringBuilder();
        for (Contact contact : contactList) {
            // Every id is followed by a comma, so two devices give "id1,id2," and no devices give
            // an empty string.
            builder.append(contact.contactId+",");
        }
        return builder.toString();
    }

    public static boolean isSupportVas() {
        return true;
    }

    /**
     * 判断是否是国外设备走新的http接口控制
     * @param contact
     * @return
     */
    public static boolean isGUseCloudPlayback(@NonNull Contact contact) {
        RaltaraLogUtils.i(TAG, "isGUseCloudPlayback " + contact);
        // isSupportVas always returns true, so the result depends only on the contact. It needs a
        // contact type other than 2, no 4G, the VAS flag set, and getSupportVas equal to 2.
        return contact.contactType != 2/*联网卡*/ && !contact.isSupport4G() /*4G*/
                && contact.isSupportVas && 2 == contact.getSupportVas() && isSupportVas();
    }

    public static void requestAllContactVersion() {
        List<Contact> contactList = GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().list();
        for (Contact contact : contactList) {
            // Queries only devices with add type 1 whose version is empty, "0" or "1", using their
            // id, password and IP.
            if(contact.getAddType() == 1
                    && (TextUtils.isEmpty(contact.cur_version)  || "0".equals(contact.cur_version) || "1".equals(contact.cur_version))){
                DeviceCommandApi.getInstance().requestVersion(contact.contactId, contact.contactPassword, contact.getDeviceIp());
            }
        }
    }

    /**
     * cur_version的修改逻辑
     * app显示的逻辑从modifyTime上判断，任何跟发送通知相关的更新操作都要把modifyTime更新到最新的时间
     * @param mCurContact
     * @param cur_version
     */
    public static void updateDeviceVersion(Contact mCurContact, String cur_version) {
        if(mCurContact !=null && !TextUtils.isEmpty(cur_version)) {
            String oldVersion = mCurContact.cur_version;
            // The new version is stored on the contact even when unchanged; only a change triggers
            // the updates below.
            mCurContact.cur_version = cur_version;
            RaltaraLogUtils.d(TAG, "updateDeviceVersion cur_version:" + cur_version + ",contactId:" + mCurContact.contactId);

            if (TextUtils.isEmpty(oldVersion) || !oldVersion.equals(cur_version)) {
                // modifyTime is kept in whole seconds, so the millisecond clock is divided by 1000
                // and truncated.
                mCurContact.setModifyTime(String.valueOf(System.currentTimeMillis() / 1000));
                IDevListApi compoDevListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
                if (compoDevListApi != null) {
                    // Pushes the new version as the cur_version property to the device list
                    // component, when that component is present.
                    compoDevListApi.refreshContactProperty(mCurContact.contactId,"cur_version", cur_version, null);
                }
                IFListApi fListApi = GwCompoMediator.getInstance().getCompoApi(IFListApi.class);
                fListApi.getFListInstance().update(mCurContact);
                ISyncServerDevApi compoApi = GwCompoMediator.getInstance().getCompoApi(ISyncServerDevApi.class);
                if (compoApi != null) {
                    compoApi.updateServerDevice(mCurContact);
                }
            }
        }
    }
}
