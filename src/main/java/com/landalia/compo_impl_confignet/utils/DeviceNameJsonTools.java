/*
 * Loads localized device names. getJson reads an asset file into one string, and getDeviceName
 * parses a JSON object, picks the entry keyed by the app's language code and splits it into name
 * pairs. getLanguage maps Chinese locales to the "zh-hans" or "zh-hant" keys and leaves other
 * languages as their plain code.
 */
package com.landalia.compo_impl_confignet.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.landalia.base_appenv.AppEnv;
import com.landalia.compo_impl_confignet.entity.DeviceNameBean;
import com.landalia.compo_impl_confignet.entity.NicknameBean;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceNameJsonTools {
    private static final String TAG = "DeviceNameJsonTools";
    /**
     * These two values are the JSON keys used for simplified and traditional Chinese.
     */
    private static final String DECODE_SIMPLE_TAG="zh-hans";
    private static final String DECODE_TRADI_TAG="zh-hant";

    /**
     * @des 获取设备名称
     */
    public static List<NicknameBean> getDeviceName(String jsonStr) {
        DeviceNameBean deviceNameBean = new DeviceNameBean();
        List<NicknameBean> deviceNameListBeans = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(jsonStr);
            String languageCode = getLanguage(AppEnv.APP);
            // A missing key gives an empty string, and so an empty list.
            String data = object.optString(languageCode);
            deviceNameBean.setNameKey(languageCode);
            deviceNameBean.setNameValue(data);
            Log.d(TAG, "data：" + data);
            if (!TextUtils.isEmpty(data)) {
                // Entries are comma-separated, and each is split at hyphens into two parts:
                // "a-b,c-d" yields the pairs (a, b) and (c, d), and anything after a second hyphen
                // is dropped.
                String[] split = data.split(",");
                for (String item : split) {
                    Log.d(TAG, "split：" + item);
                    String[] deviceName = item.split("-");
                    deviceNameListBeans.add(new NicknameBean(deviceName[0], deviceName[1]));

                }

            }

        } catch (JSONException e) {
            // Only the JSONObject constructor throws here, so malformed JSON is logged and the
            // returned list is empty.
            e.printStackTrace();
        }
        return deviceNameListBeans;
    }

    /**
     * @des 读取Assets中的设备
     */
    public static String getJson(Context context, String fileName) throws Exception {
        StringBuilder builder = new StringBuilder();
        // 获取AssetManager对象，
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
        String line;
        try {
            //while循环 当bf.readLine读取下一行不为空时，有数据，进入循环  读取下一行后无数据，进入下一步
            while ((line = bf.readLine()) != null) {
                builder.append(line);
            }
        } finally {
            bf.close();
        }
        return builder.toString();
    }

    private static String getLanguage(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale selfLocale = configuration.locale;
        String lang = selfLocale.getLanguage();

        // The script subtag wins over the region: zh-Hans-HK gives zh-hans, zh-TW gives zh-hant,
        // zh-CN gives zh-hans, and bare zh gives zh-hant.
        if (lang.equals("zh")) {
            //适配地区
            if (selfLocale.toLanguageTag().contains("zh-Hans")) {
                lang= DECODE_SIMPLE_TAG;
            } else if (selfLocale.toLanguageTag().contains("zh-Hant")) {
                lang= DECODE_TRADI_TAG;
            }else if (selfLocale.getCountry().equals("CN")){
                lang= DECODE_SIMPLE_TAG;
            }else {
                lang= DECODE_TRADI_TAG;
            }
        } else {
            Log.d(TAG,"lang:"+lang+","+Locale.getDefault().toString()+","+Locale.getDefault().getLanguage()+","+selfLocale.getCountry()+","+selfLocale.toLanguageTag());
        }
        return lang;
    }

}
