/*
 * Declares device version queries that are annotated as POST requests over the HttpViaP2P channel,
 * each to the path named in its annotation, with every @Field argument sent under that field name.
 * None of the methods returns a value. Each query's result arrives through the IotHttpCallback
 * passed as listener, typed to VersionInfoEntity for one device or VersionInfoListEntity for a
 * batch. The two single-device methods use the same path and differ only in whether language is a
 * String or a Locale.
 */
package com.peldania.lib_http

import com.peldania.lib_http.entities.VersionInfoEntity
import com.peldania.lib_http.entities.VersionInfoListEntity
import com.landalia.iotvideo.httpviap2p.Field
import com.landalia.iotvideo.httpviap2p.HttpViaP2PMethod
import java.util.Locale

interface DeviceInfoService {
    /**
     * 查询单个设备的最新版本信息
     */
    @HttpViaP2PMethod(method = "POST", url = "sdk/dev/upg/app/queryVersion")
    fun queryDeviceNewVersionInfo(
        @Field("tid") tid: String?,
        @Field("forceVersion") forceVersion: String?,
        @Field("language") language: String?,
        @Field("currentVersion") currentVersion: String?,
        listener: IotHttpCallback<VersionInfoEntity>?
    )

    /**
     * 查询单个设备的最新版本信息
     */
    @HttpViaP2PMethod(method = "POST", url = "sdk/dev/upg/app/queryVersion")
    fun queryDeviceNewVersionInfoLocale(
        @Field("tid") tid: String?,
        @Field("forceVersion") forceVersion: String?,
        @Field("language") language: Locale?,
        @Field("currentVersion") currentVersion: String?,
        listener: IotHttpCallback<VersionInfoEntity>?
    )

    /**
     * 批量查询多个设备的最新版本信息
     */
    @HttpViaP2PMethod(method = "POST", url = "sdk/dev/upg/app/queryVersions")
    fun queryDeviceListNewVersionInfo(
        @Field("devs") devices: List<Map<String, Any>>?,
        listener: IotHttpCallback<VersionInfoListEntity>?
    )
}
