/*
 * Builds the device descriptions a WebView page receives and sends strings into that page. Contact
 * records become CurrentDevice objects. Their fields are filled from the contact itself and from
 * component APIs looked up through GwCompoMediator, and the result is serialized with GsonUtils.
 * Lookups by device id go through IDevListApi and then into the Contact overload, while the list
 * methods walk every device that IDevListApi returns. When a component API is not registered, the
 * matching field falls back to a default (empty string, 0 or left unset) rather than throwing.
 */
package com.landalia.impl_webview.utils;

import android.content.Context;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_dev_list.api.IDevListApi;
import com.landalia.api_dev_list.api.IDevPayServerApi;
import com.landalia.api_monitor.api.IAIDefinitionApi;
import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.compo_api_account.entity.Account;
import com.landalia.compo_dev_setting.api.IDevModelInfoApi;
import com.landalia.contact.Contact;
import com.landalia.dev_permisssion.DevPermissionUtils;
import com.landalia.impl_webview.entity.AppCallJsData;
import com.landalia.impl_webview.entity.js_param.AIDefinitionIes;
import com.landalia.impl_webview.entity.js_param.AIDetectBirdBis;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_json_kit.GsonUtils;
import com.landalia.t_saas.kits.IoTDeviceUtils;
import com.cydara.entity.AiBoxModel;
import com.cydara.entity.FourCardModel;
import com.cydara.entity.ICSModel;
import com.cydara.entity.IISModel;
import com.cydara.entity.VasModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class AppJsCallbackUtils {
    private final static String TAG = "AppJsCallbackUtils";

    /**
     * 调用网页的 appCallJS 方法
     *
     * @param webView webView
     * @param param   参数
     */
    public static void appCallJS(WebView webView, String param) {
        RaltaraLogUtils.d(TAG, "evaluateJavascript appCallJS:" + param);
        // The param is placed between single quotes, so the page's appCallJS receives it as a
        // JavaScript string literal. The callback only logs whatever the page function returns. As
        // with any WebView call, this must run on the WebView's own thread.
        webView.evaluateJavascript("appCallJS('" + param + "')",
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        RaltaraLogUtils.d(TAG, "evaluateJavascript appCallJS receive value:" + s);
                    }
                });
    }


    /**
     * Contact 对象转换为 CurrentDevice
     *
     * @param contact 设备对象
     * @return CurrentDevice
     */
    public static AppCallJsData.MessageContent.CurrentDevice contact2CurrentDevice(Contact contact) {
        // A null contact yields null, and the id-based overload passes that null straight through
        // to its callers.
        if (contact == null) {
            return null;
        }
        AppCallJsData.MessageContent.CurrentDevice device =
                new AppCallJsData.MessageContent.CurrentDevice();
        device.setDeviceId(contact.contactId);
        // Line breaks in the name become spaces, so "Front\nDoor" is sent as "Front Door".
        device.setDeviceName(contact.contactName.replace("\n", " "));
        device.setEntId(contact.getEntId());
        // IoT devices take their version from IDevModelInfoApi, or an empty string if that
        // component is absent. Other devices use the contact's cur_version.
        if (IoTDeviceUtils.INSTANCE.isIoTDevice(contact.contactId)) {
            device.setIsIotDevice(1);
            IDevModelInfoApi devModelInfo = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi.class);
            String devVersion = "";
            if (devModelInfo != null) {
                devVersion = devModelInfo.getDevVersion(contact.contactId);
            }
            device.setDeviceVersion(devVersion);
        } else {
            device.setIsIotDevice(0);
            device.setDeviceVersion(contact.cur_version);
        }
        // support_4g is 1 only when IDevPayServerApi is registered and reports traffic support. It
        // is separate from FourCardModel.support below, which comes from the contact's own
        // isSupport4g, so the two values can differ.
        IDevPayServerApi devApi = GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi.class);
        boolean isSupport4G = false;
        if (devApi != null) {
            isSupport4G = devApi.devSupportTraffic(contact.contactId);
        }
        device.setSupport_4g(isSupport4G ? 1 : 0);
        device.setPermission(contact.getPermission());

        // Booleans are sent to the page as 1/0 integers, here and in the models built below.
        device.setAccessWay(contact.vasAccessWay ? 1 : 0);
        device.setOnline(contact.onLineState);
        device.setAddType(DevPermissionUtils.INSTANCE.getRoleTypeDescriptor(contact));
        device.setDevFuncCfg(contact.deviceFuncCfg);
        device.setAiBox(new AiBoxModel(contact.supportAiBox, contact.supportAiFunc, contact.unlockedAiFunc, contact.enabledAiFunc, contact.getAiBoxChargedRegion()));
        FourCardModel fourCardModel = new FourCardModel();
        fourCardModel.support = contact.isSupport4g ? 1 : 0;
        fourCardModel.fgExpireTime = contact.fourGExpireTime;
        fourCardModel.fgRenew = contact.is4gReNew ? 1 : 0;
        fourCardModel.cornerUrl = contact.fourGCornerUrl;
        fourCardModel.purchaseUrl = contact.fourGWebUrl;
        fourCardModel.surplusFlow = contact.surplusFlow;

        device.setFourCardModel(fourCardModel);

        VasModel vasModel = new VasModel();
        vasModel.support = contact.isSupportVas ? 1 : 0;
        vasModel.vssExpireTime = contact.vasExpireTime;
        vasModel.vssRenew = contact.isVasReNew ? 1 : 0;
        vasModel.cornerUrl = contact.vasCornerUrl;
        vasModel.accessWay = contact.vasAccessWay ? 1 : 0;
        vasModel.vasType = contact.vasType;
        vasModel.storageDuration = contact.storageDuration;

        device.setVasModel(vasModel);
        IISModel iisModel = new IISModel();
        iisModel.setSupport(contact.getIisSupport());
        iisModel.setStatus(contact.getIisStatus());
        iisModel.setEndTime(contact.getIisEndTime());
        device.setIisMode(iisModel);
        ICSModel icsModel = new ICSModel();
        icsModel.setSupport(contact.getIcsSupport());
        icsModel.setStatus(contact.getIcsStatus());
        icsModel.setEndTime(contact.getIcsEndTime());
        device.setIcsModel(icsModel);
        device.setLinkType(contact.getLinkType());
        device.setDevFunCode(contact.getDevFunCode());
        // A reward is offered only when the status is not 2 and both free-time counts are above
        // zero. For example, status 1 with total 3 and left 2 gives 1, while status 2, or left 0,
        // gives 0.
        int enableReward = contact.getIesStatus() != 2 && contact.getIesTotalFreeTimes() > 0 && contact.getIesLeftFreeTimes() > 0 ? 1 : 0;
        AIDefinitionIes ies = new AIDefinitionIes(contact.getIesSupport(), contact.getIesStatus(), contact.getIesEndTime(), contact.getIesLeftFreeTimes(), contact.getIesTotalFreeTimes(), enableReward);
        device.setIes(ies);
        AIDetectBirdBis bis = new AIDetectBirdBis(contact.getBisSupport(), contact.getBisStatus(), contact.getBisEndTime());
        device.setBis(bis);
        // aiDetectEn is left at its default when IDevModelInfoApi is not registered.
        IDevModelInfoApi devModelInfo = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi.class);
        if (devModelInfo != null) {
            device.setAiDetectEn(devModelInfo.getAiDetectMode(contact.contactId));
        }
        Queue<Byte> msgQueue = new LinkedBlockingQueue<>();

        IAIDefinitionApi aiDefinitionApi = GwCompoMediator.getInstance().getCompoApi(IAIDefinitionApi.class);

        // mobileSupportAIQuality is 1 only when IAIDefinitionApi is present and
        // displayableSyncCache is true for this device id; otherwise it is 0.
        int mobileSupportAIQuality = 0;
        if (aiDefinitionApi != null) {
            mobileSupportAIQuality = aiDefinitionApi.displayableSyncCache(contact.contactId) ? 1 : 0;
        }

        device.setMobileSupportAIQuality(mobileSupportAIQuality);
        return device;
    }

    /**
     * Always returns a list, never null. The list is empty when IDevListApi is missing or has no
     * devices, and otherwise keeps the dev list's order.
     */
    public static ArrayList<AppCallJsData.MessageContent.CurrentDevice> contactList2DeviceList() {
        IDevListApi devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
        ArrayList<AppCallJsData.MessageContent.CurrentDevice> devices = new ArrayList<>();
        if (devListApi != null) {
            List<Contact> contactList = devListApi.obtainDevListForJava();
            if (!contactList.isEmpty()) {
                for (Contact contact : contactList) {
                    devices.add(contact2CurrentDevice(contact));
                }
            }
        }
        return devices;
    }

    /**
     * @return String 当前登录设备列表
     */
    public static String contactList2DeviceListJson() {
        // Builds the JSON array by hand from each device's Gson output, with commas between
        // elements, so two devices give "[{...},{...}]". An empty device list returns an empty
        // string, not "[]".
        StringBuilder builder = new StringBuilder("");
        ArrayList<AppCallJsData.MessageContent.CurrentDevice> deviceArrayList =
                contactList2DeviceList();
        if (!deviceArrayList.isEmpty()) {
            builder.append("[");
            for (AppCallJsData.MessageContent.CurrentDevice device : deviceArrayList) {
                builder.append(GsonUtils.entity2Json(device));
                if (deviceArrayList.indexOf(device) != deviceArrayList.size() - 1) {
                    builder.append(",");
                }
            }
            builder.append("]");
        }
        return builder.toString();
    }

    /**
     * Resolves the id through the dev list first, then serializes whatever
     * contact2CurrentDevice(String) returns.
     */
    public static String contactToCurrentDeviceJson(String devId) {
        return GsonUtils.entity2Json(contact2CurrentDevice(devId));
    }

    public static String getCurDeviceInfo(String devId) {
        return contactToCurrentDeviceJson(devId);
    }

    /**
     * Returns an object such as {"countryCode":"..","phone":".."} built by string concatenation.
     * It returns an empty string when the context is null or there is no active account. The
     * context is only null-checked, never read.
     */
    public static String getCurUserPhone(Context context) {
        if (context != null) {
            AccountSPApi spApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
            Account account = spApi.getActiveAccountInfo();
            if (account != null) {
                return "{\"countryCode\":\"" + account.countryCode + "\",\"phone\":\"" + account.phone + "\"}";
            }
        }
        return "";
    }

    /**
     * Same output as contactList2DeviceListJson: every device in the list, not only those
     * supporting value-added services.
     */
    public static String getVasDeviceList() {
        return contactList2DeviceListJson();
    }


    /**
     * Only the contact's id is used, so the result reflects the dev list's current record for that
     * id rather than the fields of the object passed in.
     */
    public static String getCurDeviceInfo(Contact contact) {
        return contactToCurrentDeviceJson(contact.contactId);
    }


    /**
     * Converts the given contact directly, with no dev-list lookup.
     */
    public static String contactToCurrentDeviceJson(Contact contact) {
        return GsonUtils.entity2Json(contact2CurrentDevice(contact));
    }


    /**
     * Returns null when IDevListApi is missing, or when the dev list gives no contact for the id.
     */
    public static AppCallJsData.MessageContent.CurrentDevice contact2CurrentDevice(String contactId) {
        IDevListApi devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
        if (devListApi != null) {
            return contact2CurrentDevice(devListApi.obtainDevInfoWithDevId(contactId));
        }
        return null;
    }
}
