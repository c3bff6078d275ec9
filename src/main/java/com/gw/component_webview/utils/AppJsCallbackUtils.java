/*
 * Converts devices from the family API into CurrentDevice entities and JSON for web pages, and
 * sends JSON strings into a WebView by evaluating its appCallJS function. contactList2DeviceList
 * maps each IDevice through iDevice2CurrentDevice, and iDevList2CurDevsJson serialises that list
 * into a JSON array. getCurDeviceInfo and iDeviceToCurDeviceJson do the same for a single device.
 * toMap turns a JSONObject into nested maps.
 */
package com.gw.component_webview.utils;

import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.gw.component_webview.entity.CurrentDevice;
import com.peldania.component_family.api.interfaces.FamilyModeApi;
import com.peldania.component_family.api.interfaces.IDevice;
import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.lib_json_kit.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Describe: 调用JS函数工具类
 */
public class AppJsCallbackUtils {
    private static final String TAG = "AppJsCallbackUtils";

    /**
     * 调用js回调 evaluateJavascript
     */
    public static void appCallJS(WebView wv, String jsonStr) {
        RaltaraLogUtils.d(TAG, "evaluateJavascript appCallJS:" + jsonStr);
        // 转义后放入单引号字符串字面量，避免脚本注入
        String escaped = String.valueOf(jsonStr).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r").replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
        // evaluateJavascript runs asynchronously and, by Android's rules, must be called on the UI
        // thread; the callback only logs the script's result.
        wv.evaluateJavascript("appCallJS(" + "'" + escaped + "')",
                value -> RaltaraLogUtils.d(TAG, "evaluateJavascript appCallJS receive value:" + value));
    }

    public static ArrayList<CurrentDevice> contactList2DeviceList(List<IDevice> contactList, FamilyModeApi familyModeApi) {
        ArrayList<CurrentDevice> devices = new ArrayList<>();
        // An empty list gives an empty result. A null contact gives a null entry, because
        // iDevice2CurrentDevice returns null for it.
        if (!contactList.isEmpty()) {
            for (IDevice contact : contactList) {

                devices.add(iDevice2CurrentDevice(contact, familyModeApi));
            }
        }
        return devices;
    }

    public static String getCurDeviceInfo(IDevice contact, FamilyModeApi familyModeApi) {
        return iDeviceToCurDeviceJson(contact, familyModeApi);
    }

    public static String iDevList2CurDevsJson(List<IDevice> contactList, FamilyModeApi familyModeApi) {
        StringBuilder sb = new StringBuilder();
        ArrayList<CurrentDevice> devices = contactList2DeviceList(contactList, familyModeApi);
        // With no devices the result is an empty string rather than []; with two devices it is
        // [{...},{...}].
        if (!devices.isEmpty()) {
            sb.append("[");
            for (CurrentDevice device : devices) {
                RaltaraLogUtils.i(TAG, "currentDevice:" + GsonUtils.entity2Json(device));
                sb.append(GsonUtils.entity2Json(device));
                // A comma is added unless indexOf places this device at the last position.
                if (devices.indexOf(device) != devices.size() - 1) {
                    sb.append(",");
                }
            }
            sb.append("]");
        }
        return sb.toString();
    }




    @Nullable
    public static CurrentDevice iDevice2CurrentDevice(IDevice contact, FamilyModeApi familyModeApi) {
        CurrentDevice currentDevice = null;
        if (contact != null) {
            currentDevice = new CurrentDevice();
            currentDevice.setDeviceId(contact.getDeviceId());
            currentDevice.setDeviceName(contact.getRemarkName());
            currentDevice.setIotDevice(1);// 1为IOT设备
            // A null from deviceSupportCloud maps to 0, TRUE maps to 1 and FALSE maps to 0.
            currentDevice.setDeviceSupportCloud(familyModeApi.deviceSupportCloud(contact.getDeviceId()) == null ? 0 : (Boolean.TRUE.equals(familyModeApi.deviceSupportCloud(contact.getDeviceId())) ? 1 : 0));
            currentDevice.setDeviceVersion("");
            // Only Boolean.TRUE gives 1; FALSE or null gives 0.
            currentDevice.setSupport_4g(Boolean.TRUE.equals(familyModeApi.is4GDevice(contact.getDeviceId())) ? 1 : 0);
            currentDevice.setPermission(contact.getPermission());
            currentDevice.setAccessWay(1);
            currentDevice.setProductId(contact.getProductId());
            currentDevice.setProductModel(contact.getProductModule());
            currentDevice.setOnline(contact.isOnline() ? 1 : 0);
            // Any device that is not master is reported as share.
            currentDevice.setAddType(contact.isMaster() ? "master" : "share");
            //vss部分
            RaltaraLogUtils.i(TAG, "vss: " + contact.getOriginJson());
            try {
                String json = contact.getOriginJson();
                // Without origin JSON the vss and fourCard models stay unset. A parse failure is
                // logged and leaves the rest of the device filled.
                if (!GwStringUtils.isEmpty(json)) {
                    Gson gson = new Gson();
                    // The bean's fields are Object, so Gson keeps whatever JSON shape vss and
                    // fourCard have, and other keys are ignored.
                    OriginJsonBean bean = gson.fromJson(json, OriginJsonBean.class);
                    RaltaraLogUtils.i(TAG, "vss json:" + bean.vss);
                    currentDevice.setVssModel(bean.vss);
                    RaltaraLogUtils.i(TAG, "fourCard json:" + bean.fourCard);
                    currentDevice.setFourCardModel(bean.fourCard);
                }

            } catch (Exception e) {
                RaltaraLogUtils.e(TAG, "json parse error", e);
            }
        }
        // When contact is null, this logs and returns null.
        RaltaraLogUtils.i(TAG, "device:" + currentDevice);

        return currentDevice;
    }

    public static class OriginJsonBean {
        public Object vss;
        public Object fourCard;
    }

    public static String iDeviceToCurDeviceJson(IDevice contact, FamilyModeApi familyModeApi) {
        CurrentDevice currentDevice = iDevice2CurrentDevice(contact, familyModeApi);
        RaltaraLogUtils.i(TAG, "currentDevice:" + GsonUtils.entity2Json(currentDevice));
        return GsonUtils.entity2Json(currentDevice);
    }

    /**
     * Nested JSONObjects are converted recursively, while arrays and JSONObject.NULL values are
     * stored unchanged; for example, {"a":{"b":1}} becomes a map holding a={b=1}. A null input
     * returns null.
     */
    public static Map<String, Object> toMap(final JSONObject json) {
        if (json == null) {
            return null;
        }

        final Map<String, Object> data = new HashMap<>();
        final Iterator<?> iterator = json.keys();

        while (iterator.hasNext()) {
            final String key = String.valueOf(iterator.next());
            final Object value = json.opt(key);
            if (value instanceof JSONObject) {
                data.put(key, toMap((JSONObject) value));
            } else {
                data.put(key, value);
            }
        }
        return data;

    }
}
