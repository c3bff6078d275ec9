/*
 * Declares the app metadata a host must supply for crash reporting and builds a one-line summary
 * from it. Implementers provide every getter, and callBackInfo calls each of them except
 * appContext once, joining the results in a fixed order.
 */
package com.landalia.base_crash

import android.app.Application

/**
 * 提供App信息的回调接口
 */
interface IAppInfoCallback {
    /**
     * 返回Application上下文
     */
    fun appContext(): Application
    /**
     * 返回包名
     */
    fun packageName(): String?
    /**
     * 返回是否是Release包
     */
    fun isRelease(): Boolean
    /**
     * 返回Flavor名称
     */
    fun flavorName(): String?
    /**
     * 返回App大版本名称
     */
    fun appVersionName(): String
    /**
     * 返回App子版本
     */
    fun appSubVersion(): String?
    /**
     * 返回App大版本号
     */
    fun appBuildNum(): String?
    /**
     * 返回App构建类型
     */
    fun appBuildType(): String
    /**
     * 返回App版本号
     */
    fun appVersionCode(): String?
    /**
     * 返回是否是Jenkins版本
     */
    fun appJenkinsBuild(): Boolean?
    /**
     * 返回App构建时间
     */
    fun appBuildTime(): String?
    /**
     * 返回初始化Bugly所需的信息
     */
    fun callBackInfo(): String {
        // The result is brace-delimited key:value pairs with nothing quoted, so it looks like JSON
        // but does not parse as JSON. Null results appear as the text null, e.g.
        // {packageName:null,flavorName:demo,isRelease:false,...}.
        return StringBuilder().apply {
            append("{packageName:${packageName()}")
            append(",flavorName:${flavorName() }")
            append(",isRelease:${isRelease() }")
            append(",appVersionName:${appVersionName() }")
            append(",appSubVersion:${appSubVersion() }")
            append(",appBuildNum:${appBuildNum() }")
            append(",appBuildType:${appBuildType()}")
            append(",appVersionCode:${appVersionCode()}")
            append(",appJenkinsBuild:${appJenkinsBuild()}")
            append(",appBuildTime:${appBuildTime()}")
            append("}")
        }.toString()
    }

}
