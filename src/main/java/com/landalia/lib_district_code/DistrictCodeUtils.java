package com.landalia.lib_district_code;

import android.text.TextUtils;

import com.landalia.base_utils.local.LocalUtils;

import java.util.List;

/**
 * Region rules for sign-up and binding, read from the district list and the lists the server sent
 * (kept by DistrictCodeSPUtils).
 */
public class DistrictCodeUtils {

    /**
     * The region of the phone's locale; mainland China when the locale's region is not listed.
     */
    public static DistrictCodeList.DistrictCodeBean getCurrentDistrictCodeInfo() {
        DistrictCodeListManager manager = DistrictCodeListManager.getInstance();
        DistrictCodeList.DistrictCodeBean bean = manager.getDistrictCodeInfo(LocalUtils.getCountry());
        return bean != null ? bean : manager.getChinese();
    }

    /** Whether an account can be registered with a phone number of this calling code. */
    public static boolean isSupportPhoneRegister(String districtCode) {
        if (TextUtils.isEmpty(districtCode)) {
            return false;
        }
        List<DistrictCodeList.DistrictCodeBean> list = DistrictCodeListManager.getInstance().getSupportPhoneRegisterList();
        if (list == null) {
            return false;
        }
        for (DistrictCodeList.DistrictCodeBean bean : list) {
            if (districtCode.equals(bean.getDistrictCode())) {
                return true;
            }
        }
        return false;
    }

    /** Whether a phone number of this calling code can be bound to an account. */
    public static boolean regionSupportBindPhone(String districtCode) {
        return contains(DistrictCodeSPUtils.getSupportBindPhoneCodeList(), districtCode);
    }

    /** Whether registering by e-mail is closed in this region (e.g. "CN"). */
    public static boolean disableEmailRegister(String district) {
        return contains(DistrictCodeSPUtils.getDisableEmailRegionList(), district);
    }

    private static boolean contains(String[] values, String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        for (String item : values) {
            if (value.equalsIgnoreCase(item)) {
                return true;
            }
        }
        return false;
    }
}
