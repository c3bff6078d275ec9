/*
 * Holds one proxy for the whole process and a NetConfigService obtained by passing that interface
 * class to the proxy's create. getInstance returns the instance held by the nested holder, which
 * the JVM builds once, on first access. init hands its map to the same proxy through
 * setPublicParams, and getViaP2PService returns the service built from that proxy.
 */
package com.landalia.compo_impl_confignet.kits;

import com.landalia.iotvideo.httpviap2p.HttpViaP2PProxy;

import java.util.Map;

//网络配置SDK_p2p代理管理类
public class NetConfigHttpViaP2PMgr {
    private final HttpViaP2PProxy p2PProxy;
    private final NetConfigService sdkP2PService;

    public static NetConfigHttpViaP2PMgr getInstance() {
        return P2PMgrHolder.getManager();
    }

    private NetConfigHttpViaP2PMgr() {
        p2PProxy = new HttpViaP2PProxy();
        sdkP2PService = p2PProxy.create(NetConfigService.class);
    }

    public NetConfigService getViaP2PService() {
        return this.sdkP2PService;
    }

    public void init(Map<String, Object> map) {
        p2PProxy.setPublicParams(map);
    }

    public static class P2PMgrHolder {
        private static final NetConfigHttpViaP2PMgr INSTANCE = new NetConfigHttpViaP2PMgr();

        private P2PMgrHolder() {
        }

        public static NetConfigHttpViaP2PMgr getManager() {
            return INSTANCE;
        }
    }
}
