/*
 * Collects the error codes returned by the server and SDK as string constants, so a code read from
 * JSON, as HttpErrUtils.throwableToErrCode yields it, can be compared without parsing. Strings are
 * needed because some values carry letters or a minus sign, and the names do not always repeat the
 * value. Codes are grouped under comments by the feature they arise in, and one code lives in the
 * nested DeviceSN object.
 */
package com.peldania.lib_http

/**
 * Holds only compile-time constants, so each reference is inlined at its use site and the object
 * is not needed at runtime to read them.
 */
object HttpErrorCode {

    const val ERROR_MINIUS_1 = "-1"
    const val ERROR_0 = "0"
    const val ERROR_1 = "1"
    const val ERROR_2 = "2"
    const val ERROR_3 = "3"
    const val ERROR_4 = "4"
    const val ERROR_5 = "5"
    const val ERROR_6 = "6"
    const val ERROR_7 = "7"
    const val ERROR_8 = "8"
    const val ERROR_9 = "9"
    const val ERROR_10 = "10"
    const val ERROR_11 = "11"
    const val ERROR_12 = "12"
    const val ERROR_13 = "13"
    const val ERROR_14 = "14"
    const val ERROR_15 = "15"
    const val ERROR_16 = "16"
    const val ERROR_17 = "17"
    const val ERROR_18 = "18"
    const val ERROR_19 = "19"
    const val ERROR_20 = "20"
    const val ERROR_21 = "21"
    const val ERROR_22 = "22"
    const val ERROR_23 = "23"
    const val ERROR_24 = "24"
    const val ERROR_25 = "25"
    const val ERROR_26 = "26"
    const val ERROR_27 = "27"
    const val ERROR_28 = "28"
    const val ERROR_29 = "29"
    const val ERROR_30 = "30"
    const val ERROR_31 = "31"
    const val ERROR_32 = "32"
    const val ERROR_33 = "33"
    const val ERROR_34 = "34"
    const val ERROR_35 = "35"
    const val ERROR_36 = "36"
    const val ERROR_37 = "37"
    const val ERROR_38 = "38"
    const val ERROR_39 = "39"
    const val ERROR_40 = "40"
    const val ERROR_41 = "41"
    const val ERROR_42 = "42"
    const val ERROR_43 = "43"
    const val ERROR_44 = "44"
    const val ERROR_45 = "45"
    const val ERROR_46 = "46"
    const val ERROR_47 = "47"
    const val ERROR_48 = "48"
    const val ERROR_50 = "50"
    const val ERROR_51 = "51"
    const val ERROR_52 = "52"
    const val ERROR_53 = "53"
    const val ERROR_54 = "54"
    const val ERROR_55 = "55"
    const val ERROR_56 = "56"
    const val ERROR_57 = "57"
    const val ERROR_58 = "58"
    const val ERROR_59 = "59"
    const val ERROR_60 = "60"
    const val ERROR_61 = "61"
    const val ERROR_62 = "62"
    const val ERROR_63 = "63"
    const val ERROR_64 = "64"
    const val ERROR_70 = "70"
    const val ERROR_90 = "90"
    const val ERROR_100 = "100"
    const val ERROR_404 = "404"
    const val ERROR_500 = "500"
    const val ERROR_998 = "998" // 不再支持当前版本
    const val ERROR_999 = "999" // 数据格式错误
    const val ERROR_UNKNOWN = "91111111" // 其他错误
    /**
     * Named without its sign but holding "-2020"; HttpErrUtils maps it to AA0389 together with
     * 20001 and 22001.
     */
    const val ERROR_2020 = "-2020"
    const val ERROR_10901022 = "10901022"

    /**
     * showErrorToast gives this code and ERROR_10901060 the same message, AA0384.
     */
    const val ERROR_10000 = "10000" // 系统错误
    const val ERROR_10001 = "10001"
    const val ERROR_1001 = "1001"
    const val ERROR_10010 = "10010"
    const val ERROR_10017 = "10017"
    const val ERROR_10018 = "10018"
    const val ERROR_10035 = "10035"
    const val ERROR_12001 = "12001"// 区号不正确
    const val ERROR_12004 = "12004"// 重复绑定
    const val ERROR_10905015 = "10905015"

    const val ERROR_11044 = "11044"

    /**
     * Nested, so callers write HttpErrorCode.DeviceSN.ERROR_10005; showErrorToast maps its value
     * "10005" to AA0406.
     */
    object DeviceSN {
        const val ERROR_10005 = "10005"
    }

    const val ERROR_10901001 = "10901001"
    const val ERROR_10901002 = "10901002"
    const val ERROR_10901003 = "10901003"
    const val ERROR_10901004 = "10901004"

    const val ERROR_10901023 = "10901023"
    const val ERROR_10902023 = "10902023" // 登录接口：账号密码错误等错误

    // 注册
    const val ERROR_10901010 = "10901010"
    const val ERROR_10901011 = "10901011"
    const val ERROR_10902001 = "10902001"
    const val ERROR_10901071 = "10901071"
    const val ERROR_10901072 = "10901072"

    // 登录
    const val ERROR_10901012 = "10901012"
    const val ERROR_10902002 = "10902002"
    /**
     * Holds a letter, so it cannot be read as an Int and would change under numeric parsing. Keep
     * comparing it as text, and note that the match is case-sensitive, so "109013e9" does not
     * match.
     */
    const val ERROR_109013E9 = "109013E9"
    const val ERROR_10901024 = "10901024"
    const val ERROR_10901025 = "10901025"
    const val ERROR_10901026 = "10901026"
    const val ERROR_10901051 = "10901051"
    const val ERROR_10902013 = "10902013"
    const val ERROR_1090200B = "1090200B"

    const val ERROR_10902003 = "10902003"
    const val ERROR_11048 = "11048"

    const val ERROR_10901020 = "10901020"
    const val ERROR_10901021 = "10901021"
    const val ERROR_12017 = "12017" // 新绑定第一次删除,上一次绑定信息不存在
    const val ERROR_12016 = "12016"
    const val ERROR_10901050 = "10901050"
    const val ERROR_10901070 = "10901070"
    const val ERROR_10901052 = "10901052"
    const val ERROR_10902026 = "10902026"
    const val ERROR_10902011 = "10902011"
    const val ERROR_20001 = "20001"
    const val ERROR_22001 = "22001"
    const val ERROR_11049 = "11049" // 查询设备状态
    const val ERROR_10906209 = "10906209"
    const val ERROR_10905016 = "10905016" // 非法调用
    const val ERROR_10905017 = "10905017" // token过期
    /**
     * showErrorToast maps this to AA0390, the same message as ERROR_10902009, while ERROR_10905017
     * above has no branch and gets the default AA0475.
     */
    const val ERROR_10902029 = "10902029" // 第三方token过期

    // 更新nickName需要的错误码
    const val ERROR_10902004 = "10902004"
    const val ERROR_10902005 = "10902005"
    const val ERROR_10902006 = "10902006"

    // 下载文件错误码
    const val ERROR_10902007 = "10902007"
    const val ERROR_10902000 = "10902000"
    const val ERROR_10902008 = "10902008"
    /**
     * Like the other codes with letters in this group, these match only their exact upper-case
     * text.
     */
    const val ERROR_1090200A = "1090200A"
    const val ERROR_1090200D = "1090200D"
    const val ERROR_1090200E = "1090200E"
    const val ERROR_1090200C = "1090200C"

    // 绑定列表错误码
    const val ERROR_10902009 = "10902009"

    // 删除设备绑定
    const val ERROR_10905009 = "10905009"

    // 登出不Toast的错误码
    const val ERROR_10905001 = "10905001"

    // update GAP version
    const val ERROR_10903007 = "10903007"

    // 普通网络错误
    const val NO_SERVICE = "30401002"
    /**
     * Neither this code nor NO_SERVICE has a branch in showErrorToast, so both yield the default
     * AA0475.
     */
    const val NET_ERROR = "30401003"

    // 分享列表
    const val ERROR_10902020 = "10902020"

    // 添加好友
    const val ERROR_10902010 = "10902010"

    // maintain 错误码
    const val ERROR_10905011 = "10905011"
    const val ERROR_10902030 = "10902030"

    // apple 回调
    const val ERROR_12013 = "12013"
    const val ERROR_8000 = "8000"

    // 第三方分享错误码
    const val ERROR_10902018 = "10902018"
    const val ERROR_10902021 = "10902021"
    const val ERROR_10902016 = "10902016"
    const val ERROR_10902022 = "10902022"
    const val ERROR_10908102 = "10908102"
    const val ERROR_10903001 = "10903001"
    const val ERROR_10903002 = "10903002" // 第三方账号已存在
    const val ERROR_10908103 = "10908103"

    // accountMgr异常
    const val ERROR_10903021 = "10903021" // 账号系统异常

    // 多平台登出
    const val ERROR_10905004 = "10905004"
    const val ERROR_10905010 = "10905010"

    // 更换邮箱
    const val ERROR_10905014 = "10905014"

    const val ERROR_8516 = "8516"

    const val ERROR_10901027 = "10901027"
    const val ERROR_10901053 = "10901053"

    // 区域不在华为分发区域
    const val ERROR_10902015 = "10902015"
    const val ERROR_10902014 = "10902014"

    const val ERROR_10905012 = "10905012"

    // 登录
    const val ERROR_10901030 = "10901030"
    /**
     * Of this login group, showErrorToast has branches only for 10901060 (AA0384), 10902024
     * (AA0391), and 10902025, 10902027 and 10902028 (all AA0395); the rest get the default AA0475.
     */
    const val ERROR_10901040 = "10901040"
    const val ERROR_10901060 = "10901060"
    const val ERROR_10901061 = "10901061"
    const val ERROR_10905008 = "10905008"
    const val ERROR_10902024 = "10902024"
    const val ERROR_10902025 = "10902025"
    const val ERROR_10902027 = "10902027"
    const val ERROR_10902028 = "10902028"
    const val ERROR_10902076 = "10902076"
    const val ERROR_10902012 = "10902012"

}
