/*
 * Extensions on DistrictCodeBean that format its name with its code and test its code.
 */
package com.landalia.lib_district_code

/**
 * 国名 + 区号
 */
fun DistrictCodeList.DistrictCodeBean.getCountryNameAndCode():String {
    // For example, name "X" and code "86" give "X+86".
    return this.districtName + "+" + this.districtCode
}

/**
 * 是否为中国
 */
fun DistrictCodeList.DistrictCodeBean.isChinese(): Boolean{
    return "86"==districtCode
}
