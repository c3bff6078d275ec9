/*
 * Keeps one ViaP2PService created by its own HttpViaP2PProxy, built when getInstance first uses
 * the nested holder class. init passes common request parameters to that same proxy.
 * ResUploadUtils reaches the service through getViaP2PService for upload info and file reports.
 */
package com.landalia.t_saas.http.resupload;

import com.landalia.iotvideo.httpviap2p.HttpViaP2PProxy;
import com.peldelia.iotplugin.p2pproxy.ViaP2PService;

import java.util.Map;

public class FileResHttpViaP2PMgr {

    private final HttpViaP2PProxy p2PProxy = new HttpViaP2PProxy();
    private final ViaP2PService sdkP2PService;

    public static class P2PMgrHolder {
        private static final FileResHttpViaP2PMgr INSTANCE = new FileResHttpViaP2PMgr();
    }

    public static FileResHttpViaP2PMgr getInstance() {
        return P2PMgrHolder.INSTANCE;
    }

    public ViaP2PService getViaP2PService() {
        return sdkP2PService;
    }

    private FileResHttpViaP2PMgr() {
        this.sdkP2PService = p2PProxy.create(ViaP2PService.class);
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
