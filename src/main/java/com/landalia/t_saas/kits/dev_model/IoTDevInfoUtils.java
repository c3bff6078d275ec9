/*
 * Caches each device's ModelInfo by did in a lazily created singleton and answers queries about
 * it. Entries come in through addModelInfo and leave through removeDevModel or clear. get4GModule
 * and isSupport4G read the SIM card module type from the read-only part, while getProWritable and
 * refreshProWritAble read and replace the writable part in place. Unknown dids give empty or null
 * results rather than errors.
 */
package com.landalia.t_saas.kits.dev_model;

import android.text.TextUtils;
import android.util.Log;

import com.landalia.t_saas.bean.ModelInfo;
import com.landalia.t_saas.bean.ProReadOnly;
import com.landalia.t_saas.bean.ProWritable;

import java.util.HashMap;
import java.util.Map;

public class IoTDevInfoUtils {

    public static final int OPEN_PUSH_STREAM = 0;
    public static final int PAUSE_PUSH_STREAM = 1;
    public static final int PASS_ALERT_TYPE_ONE = 3;
    public static final int PASS_ALERT_TYPE_TWO = -3;
    public static final int PASS_ALERT_TYPE_THREE = 1;
    public static final int PASS_ALERT_TYPE_FOUR = -1;
    public static final int SASS_ALERT_OPEN = 1;
    public static final int SASS_ALERT_CLOSE = 0;

    /**
     * Keyed by did; adding the same did again replaces the earlier ModelInfo.
     */
    private Map<String, ModelInfo> modelInfoList = new HashMap<>() ;
    private static IoTDevInfoUtils INSTANCE;

    private IoTDevInfoUtils() {
    }


    public static synchronized IoTDevInfoUtils getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new IoTDevInfoUtils();
        }
        return INSTANCE;
    }


    @Deprecated
    public void addModelInfo(String did, ModelInfo modelInfo) {
        modelInfoList.put(did, modelInfo) ;
    }

    public void clear() {
        if (null == modelInfoList) return;
        modelInfoList.clear();
    }

    public void removeDevModel(String did) {
        if (null == modelInfoList) return;
        modelInfoList.remove(did);
    }

    /**
     * 是否支持 4G 模块
     */
    public boolean isSupport4G(String did) {
        return !TextUtils.isEmpty(get4GModule(did));
    }

    /**
     * Returns "" when the did is unknown or any of readOnly, simCardInfo or info is null. A null
     * moduleType is returned as null, which isSupport4G also treats as unsupported through
     * TextUtils.isEmpty.
     */
    public String get4GModule(String did) {
        ModelInfo modelInfo = modelInfoList.get(did);
        if (null != modelInfo && null != modelInfo.getReadOnly()) {
            ProReadOnly.SimCardInfo simCardInfo = modelInfo.getReadOnly().simCardInfo;
            if (null != simCardInfo && null != simCardInfo.info) {

                return simCardInfo.info.moduleType;
            }
        }
        return "";
    }

    public ProWritable getProWritable(String did) {
        ModelInfo modelInfo = modelInfoList.get(did);
        if (modelInfo != null) {
            return modelInfo.getWritable();
        }
        return null;
    }

    /**
     * Does nothing for a did with no cached model and never creates an entry.
     */
    public void refreshProWritAble(String did, ProWritable writable) {
        ModelInfo modelInfo = modelInfoList.get(did);
        if (modelInfo != null) {
            Log.d("SmartAlertFragment" , "refreshProWritAble") ;
            modelInfo.setWritable(writable);
        }
    }
}
