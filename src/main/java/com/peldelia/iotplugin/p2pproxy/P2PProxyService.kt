/*
 * Singleton that lazily builds one HttpViaP2PProxy and uses it to create and cache HTTP proxy
 * instances of ViaP2PService and VasService. Public parameters passed to updatePublicParams go to
 * that shared proxy.
 */
package com.peldelia.iotplugin.p2pproxy

import com.landalia.iotvideo.httpviap2p.HttpViaP2PProxy

/**
 *  HTTP 代理服务类
 */
object P2PProxyService {
    private val mHttpViaP2PProxy: HttpViaP2PProxy by lazy {
        HttpViaP2PProxy()
    }


    private var mViaService: ViaP2PService? = null
    private var mVasService: VasService? = null



    fun init() {
    }

    /**
     *  更新公共参数
     */
    fun updatePublicParams(publicParams: Map<String, Any>) {
        mHttpViaP2PProxy.setPublicParams(publicParams)
    }

    /**
     *  获取 ViaP2PService http代理实例，首次调用时创建.
     */
    fun getViaService() : ViaP2PService {
        // The first call creates and stores the instance; later calls return the cached one, so
        // callers share the same object.
        return if (mViaService == null) {
            val service = mHttpViaP2PProxy.create(ViaP2PService::class.java)
            mViaService = service
            service!!
        } else {
            mViaService!!
        }
    }

    /**
     *  获取 VasService http代理实例，首次调用时创建.
     */
    fun getVasService() : VasService {
        return if (mVasService == null) {
            val service = mHttpViaP2PProxy.create(VasService::class.java)
            mVasService = service
            service!!
        } else {
            mVasService!!
        }
    }

}
