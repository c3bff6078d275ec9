/*
 * Groups integer codes for HTTP service results: 0 and -1 for overall success and failure, upper
 * bounds of error-code ranges, and single service error codes. Everything sits on one singleton,
 * and apart from the two result codes each value is a mutable var, so reassigning one changes what
 * every later reader sees.
 */
package com.peldelia.iotplugin.config

/***********************Service产生的HTTP error Code**************************************************/
object HttpResultErrorCode {
    /**
     * SUCCESS
     */
    const val CODE_SUCCESS: Int = 0
    /**
     * Same value as ERROR_SERVICE_DEFAULT, so a -1 result cannot be told apart by value alone.
     */
    const val CODE_FAIL: Int = -1

    /**
     * 各错误码区间的上限
     */
    var ERROR_MAX_8499 = 8499

    /**
     * Named 8500 but holds 8699; with 8499 below it, this cap closes the span from 8500 to 8699.
     */
    var ERROR_MAX_8500 = 8699

    /**
     * Named 8799 but holds 9999, so its span runs from 8700 up to the 10999 cap that follows.
     */
    var ERROR_MAX_8799 = 9999
    /**
     * 鉴权相关
     */
    var ERROR_MAX_10000 = 10999

    var ERROR_MAX_11000 = 11999

    var ERROR_MAX_12000 = 12999

    var ERROR_MAX_13000 = 13999

    var ERROR_MAX_14000 = 14999

    var ERROR_MAX_15000 = 15999

    var ERROR_MAX_16000 = 16999

    var ERROR_MAX_17000 = 17999

    /**
     * No cap lies between 17999 and this value, so 18000 through 20999 all fall under this single
     * bound.
     */
    var ERROR_MAX_20000 = 20999

    var ERROR_MAX_21000 = 21999

    /**
     * Unlike its neighbours, the name here matches the stored value rather than the span's lower
     * end.
     */
    var ERROR_MAX_22999 = 22999

    var ERROR_MAX_23000 = 23999

    var ERROR_MAX_24000 = 24999

    //******************************************************************************************************************************
    // 以下是HTTP Service交互的错误码
    //******************************************************************************************************************************

    /**
     * Service内部处理过程中的异常
     */
    var ERROR_SERVICE_CODE1000 = 1000
    /**
     * 登录失败
     */
    var ERROR_SERVICE_CODE10000 = 10000
    /**
     * 认证失败
     */
    var ERROR_SERVICE_CODE10007 = 10007
    /**
     * 没有权限请求
     */
    var ERROR_SERVICE_CODE10010 = 10010
    /**
     * 用户信息过期
     */
    var ERROR_SERVICE_CODE10011 = 10011
    /**
     * 认证过期
     */
    var ERROR_SERVICE_CODE10012 = 10012
    /**
     * 上传失败
     */
    var ERROR_SERVICE_CODE10018 = 10018
    /**
     * 设备绑定出现缺省错误
     */
    var ERROR_SERVICE_DEFAULT = -1
    /**
     * 数据库异常
     */
    var ERROR_SERVICE_CODE10203 = 10203
    /**
     * 设备过多
     */
    var ERROR_SERVICE_CODE11001 = 11001
    /**
     * 设备不存在
     */
    var ERROR_SERVICE_CODE11002 = 11002
    /**
     * 不是国标设备
     */
    var ERROR_SERVICE_CODE14003 = 14003

    /**
     * 800001010, 单个设备下订阅多个服务
     */
    var ERROR_SERVICE_CODE800001010 = 800001010
}
