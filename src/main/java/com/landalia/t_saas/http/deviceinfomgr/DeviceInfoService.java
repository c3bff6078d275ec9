package com.landalia.t_saas.http.deviceinfomgr;

import com.landalia.iotvideo.httpviap2p.Field;
import com.landalia.iotvideo.httpviap2p.HttpViaP2PMethod;
import com.landalia.iotvideo.player.api.IIoTCallback;

import java.util.Locale;

/**
 * Device information requests sent through the P2P HTTP proxy.
 */
public interface DeviceInfoService {
    /**
     * 查询单个设备的最新版本信息
     */
    @HttpViaP2PMethod(method = "POST", url = "sdk/dev/upg/app/queryVersion")
    void queryDeviceNewVersionInfo(@Field("tid") String tid, @Field("forceVersion") String forceVersion, @Field("language") Locale language, @Field("currentVersion") String currentVersion, IIoTCallback<String> callback);
}
