/*
 * Builds a HashList of district beans keyed by the first character GwPinyinHelper returns for each
 * district name, using "?" when none is found or the name is exactly "other".
 */
package com.landalia.lib_district_code;

import com.landalia.lib_pinyin.GwPinyinHelper;

public class PinYinSort {

    public HashList<String, DistrictCodeList.DistrictCodeBean> hashList;


    public PinYinSort() {
        hashList = new HashList<>(new KeySort<String, DistrictCodeList.DistrictCodeBean>() {
            @Override
            public String getKey(DistrictCodeList.DistrictCodeBean districtCodeBean) {
                return getFirstChar(districtCodeBean.getDistrictName());
            }
        });
    }

    public String getFirstChar(String pinYin) {
        String firstChar = GwPinyinHelper.get1stCharOfString(pinYin);
        String firstCharUpperCase;
        // pinYin here is the district name; a null from the helper and the literal "other" both
        // map to "?", putting them under one key.
        if (firstChar == null || pinYin.equals("other")) {
            firstCharUpperCase = "?";
        } else {
            firstCharUpperCase = firstChar;
        }
        return firstCharUpperCase;
    }

    public HashList<String, DistrictCodeList.DistrictCodeBean> getHashList() {
        return hashList;
    }

}
