/*
 * Keeps one DeviceInfoService created by its own HttpViaP2PProxy and hands it out through
 * getInstance. init passes common request parameters to that same proxy.
 */
package com.landalia.t_saas.http.deviceinfomgr;

import com.landalia.iotvideo.httpviap2p.HttpViaP2PProxy;

import java.util.Map;

public class DeviceInfoMgr {

    private HttpViaP2PProxy p2PProxy = new HttpViaP2PProxy();
    private DeviceInfoService mInfoService;

    /**
     * The JVM initializes this holder on the first getInstance call, so the single instance and
     * its service are built at that moment.
     */
    public static class MgrHolder {
        private static final DeviceInfoMgr MGR_INSTANCE = new DeviceInfoMgr();
    }

    public static DeviceInfoMgr getInstance() {
        return MgrHolder.MGR_INSTANCE;
    }

    public DeviceInfoService getDeviceInfoService() {
        return mInfoService;
    }

    private DeviceInfoMgr() {
        mInfoService = p2PProxy.create(DeviceInfoService.class);
    }

    /**
     * 设置请求的公共参数
     *
     * @param envParams 公共参数
     */
    public void init(Map<String, Object> envParams) {
        p2PProxy.setPublicParams(envParams);
    }
}
