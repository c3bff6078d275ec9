/*
 * Lists product identifiers as string constants, grouped by prefix. GW_PRODUCT_ and
 * IPTIME_PRODUCT_ hold numeric-looking IDs. XIAO_TUN_, JALVOVEL_ and IPTIME_ hold model names such
 * as "XT-X10". HILINK_ holds four-character codes. Every value is a String, so a check matches
 * only on exact text, never on numeric value. @Keep tells the Android shrinker to keep the object
 * and its members under their names.
 */
package com.peldelia.iotplugin.constants

import androidx.annotation.Keep

@Keep
object ProdIdType {
    const val  GW_PRODUCT_XT_X10E= "15032386072"
    const val  GW_PRODUCT_XT_X11B = "15032386061"
    const val  GW_PRODUCT_X31B = "15032386049"
    const val  GW_PRODUCT_X10B= "15032386053"
    const val  GW_PRODUCT_XT_X31D= "53687091758"
    const val GW_PRODUCT_XT_X50 = "15032386077"
    const val  GW_PRODUCT_XT_X51= "15032386078"
    const val  GW_PRODUCT_XT_X52= "15032386079"
    const val  GW_PRODUCT_XT_X53 = "15032386080"

    const val  XIAO_TUN_XT_X10 = "XT-X10"
    const val  XIAO_TUN_XT_X10D = "XT-X10D"
    const val  XIAO_TUN_XT_X31 = "XT-X31"
    const val  XIAO_TUN_XT_X31D = "XT-X31D"
    const val  XIAO_TUN_XT_H32 = "XT-H32"
    const val  XIAO_TUN_XT_H33 = "XT-H33"
    const val  XIAO_TUN_XT_H33C = "XT-H33C"
    const val  XIAO_TUN_XT_H34 = "XT-H34"
    const val  XIAO_TUN_XT_H40 = "XT-H40"
    const val  XIAO_TUN_DPH_OP_100 = "DPH-OP-100"

    const val  JALVOVEL_XT_X10E="XT-X10E"
    const val  JALVOVEL_XT_X11B="XT-X11B"
    const val  JALVOVEL_XT_X31B="XT-X31B"
    const val  JALVOVEL_XT_X10B="XT-X10B"
    const val  JALVOVEL_XT_X50="XT-X50"
    const val  JALVOVEL_XT_X51="XT-X51"
    const val  JALVOVEL_XT_X52="XT-X52"
    const val  JALVOVEL_XT_X53="XT-X53"

    const val  IPTIME_PRODUCT_C400G= "343597383680547"
    const val  IPTIME_PRODUCT_C400GS= "343599531164229"
    const val  IPTIME_PRODUCT_C500OD= "343599531164230"
    const val  IPTIME_PRODUCT_C500G= "343597383680548"
    const val  IPTIME_PRODUCT_C500GS= "343599531164229"
    const val  IPTIME_C400G= "C400G"
    const val  IPTIME_C400GS= "C400GS"
    const val  IPTIME_C500OD= "C500OD"
    const val  IPTIME_C500G= "C500G"
    const val  IPTIME_C500GS= "C500GS"

    //hi-link 设备
    const val HILINK_131F = "131F"
    const val HILINK_201T = "201T"
    const val HILINK_2120 = "2120"
    const val HILINK_22Q4 = "22Q4"
    const val HILINK_25R1 = "25R1"
    const val HILINK_2AM1 = "2AM1"
    const val HILINK_2B46 = "2B46"
    const val HILINK_2KFV = "2KFV"
    const val HILINK_2LC9 = "2LC9"
    const val HILINK_2LIK = "2LIK"
    const val HILINK_2M6T = "2M6T"
    const val HILINK_2MZN = "2MZN"
    const val HILINK_2ND9 = "2ND9"
    const val HILINK_2O91 = "2O91"
    const val HILINK_2OWH = "2OWH"

}
