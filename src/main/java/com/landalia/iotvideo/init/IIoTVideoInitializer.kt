package com.landalia.iotvideo.init

import android.app.Application
import android.content.Context
import com.landalia.iotvideo.api.IP2PAlgorithm

/**
 * Most members have empty default bodies, so an implementation that skips one silently does
 * nothing.
 */
interface IIoTVideoInitializer {
    /**
     * 初始化IoT
     *
     */
    fun initIot(application: Application, extensionsData: Map<String, Any>? = null) {}

    /**
     * @param accessId          开发者ID
     * @param accessToken       访问凭证
     * @param appSysLanguage    应用系统语言
     * @param appVersion        应用版本
     * @param devType           设备ID类型
     * @param p2pUrl            P2P服务器
     * @param p2pPortType       P2P端口类型
     */
    fun register(
        accessId: Long,
        accessToken: String,
        devType: DevIdType,
        p2pUrl: String,
        p2pPortType: P2PPortType,
        appSysLanguage: Short,
        appVersion: String
    ) {
    }

    /**
     * 开发者注册
     *
     * @param accessId     开发者ID
     * @param accessToken  访问凭证
     */
    fun register(accessId: Long, accessToken: String) {}
    /**
     * 开发者注册
     *
     * @param accessId     开发者ID
     * @param accessToken  访问凭证
     * @param devType      设备ID的格式（15+1、TID、第三方ID）
     */
    fun register(accessId: Long, accessToken: String, devType: DevIdType) {}

    /**
     * @param accessToken
     * 开发者ToKen
     */
    fun updateAccessToken(accessToken: String)

    /**
     * SDK注销
     */
    fun unregister() {}

    /**
     * 获取应用的上下文
     * @return The ApplicationContext
     */
    fun getApplicationContext(): Context?

    /**
     * 添加IoTVideoInitializer的监听器
     * @param listener 如果为null则报空指针错误
     */
    fun addStateListener(listener: IInitializerStateListener) {}

    /**
     * 移除IoTVideoInitializer的监听器
     * @param listener 如果为null则报空指针错误
     */
    fun removeStateListener(listener: IInitializerStateListener) {}

    /**
     * 获取当前服务的状态
     * @return The IoTVideoInitializerState that is.
     */
    fun getInitializerState(): IoTVideoInitializerState {
        // The default reports IDLE regardless of any registration performed.
        return IoTVideoInitializerState.IDLE
    }

    /**
     * 获取p2p算法
     * @return The IP2PAlgorithm
     */
    fun getP2pAlgorithm(): IP2PAlgorithm

    /**
     * type is the integer form, and transform maps it back, so each type must stay unique.
     */
    enum class DevIdType(val type: Int) {
        /**
         * TID
         */
        TID(1),

        /**
         * DID
         */
        DID(2),

        /**
         * 第三方ID
         */
        THIRD_ID(3);

        companion object {
            /**
             * Unknown values fall back to TID rather than failing, e.g. transform(9) returns TID.
             */
            fun transform(value: Int): DevIdType {
                for (t in entries) {
                    if (t.type == value) {
                        return t
                    }
                }
                return TID
            }
        }
    }

    /**
     * P2P端口类型
     */
    enum class P2PPortType(val type: Int) {
        DEFAULT(0), FIXED_HW(1), FIXED_HN(2);

        companion object {
            /**
             * Unknown values fall back to DEFAULT, e.g. transform(-1) returns DEFAULT.
             */
            fun transform(value: Int): P2PPortType {
                for (t in entries) {
                    if (t.type == value) {
                        return t
                    }
                }
                return DEFAULT
            }
        }
    }

    companion object {
        const val IOT_P2P_HOST_KEY = "IOT_HOST"  //  SDK初始化时自定义P2P域名
        const val IOT_P2P_PORT_KEY = "IOT_P2P_PORT_TYPE" //  SDK初始化时自定义P2P端口

    }
}
