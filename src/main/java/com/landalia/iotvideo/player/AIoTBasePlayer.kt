/*
 * Base class that binds a player object to native code. The constructor packs player type, device
 * id, source id and channel control into a PlayerDataResource for the superclass, and
 * playerCreateHook hands the same fields to nCreateIoTPlayer. Connection state, mode, protocol and
 * watcher count are not cached: every read is a fresh native call. setIoTListener registers the
 * listener with the superclass and also, wrapped in a JNI proxy, with native code. shutdown runs
 * the superclass shutdown before the native one, and isStrictMode is a flag that subclasses
 * consult.
 */
package com.landalia.iotvideo.player

import android.content.Context
import com.gw.player.GwPlayerImpl
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.entity.PlayerDataResource
import com.landalia.iotvideo.exception.IoTException
import com.landalia.iotvideo.init.IoTVideoInitializer
import com.landalia.iotvideo.player.api.IIoTPlayer
import com.landalia.iotvideo.player.api.IUserDataCallback
import com.landalia.iotvideo.player.api.IoTPlayerListener
import com.landalia.iotvideo.player.api.UserDataCallback
import com.landalia.iotvideo.player.constant.ConnectionIntOption
import com.landalia.iotvideo.player.constant.ConnectionMode
import com.landalia.iotvideo.player.constant.ConnectionProtocol
import com.landalia.iotvideo.player.constant.ConnectionStrOption
import com.landalia.iotvideo.player.constant.IoTConnectState
import com.landalia.iotvideo.player.constant.PlayerType
import com.landalia.iotvideo.player.kits.IoTPlayerListenerJniProxy
import java.lang.ref.WeakReference

/**
 * The superclass constructor dereferences IoTVideoInitializer.getApplicationContext() with !!. Creating
 * any player before init therefore fails with a NullPointerException, not the IoTException that
 * context throws.
 */
abstract class AIoTBasePlayer(private val playerType: PlayerType, private val deviceId: String, private val sourceId: Int, private val chControl: Int) :
    GwPlayerImpl<PlayerDataResource>(
        IoTVideoInitializer.getApplicationContext()!!,
        PlayerDataResource(playerType, deviceId, sourceId, chControl)
    ), IIoTPlayer {

    companion object {

        private const val TAG = "AIoTBasePlayer"
    }

    /**
     * The context is resolved on first read, not at construction. If the initializer has no
     * context at that moment, the read throws IoTException. Kotlin lazy retries a failed
     * initializer on the next read.
     */
    val context: Context by lazy {
        when {
            IoTVideoInitializer.getApplicationContext() == null -> throw IoTException("sdk is not init, please call IoTVideoInitializer#init firstly")
            else -> IoTVideoInitializer.getApplicationContext()!!
        }
    }

    /**
     * Defaults to true. LivePlayer passes it to NotSupportException.throwException for the
     * operations it does not support, so the flag only changes behaviour where a subclass checks
     * it.
     */
    var isStrictMode = true
        private set

    /**
     * Each read queries native code, so two reads in a row can differ. isConnected and
     * isConnectingOrConnected each make their own native call.
     */
    override val connectState
        get() = IoTConnectState.transform(nGetConnectState())

    override val connectionMode
        get() = ConnectionMode.transform(nGetConnectMode())

    override val connectionProtocol
        get() = ConnectionProtocol.transform(nGetConnectProtocol())

    override val watchingNum: Int
        get() = nGetWatchingNum()

    override fun isConnected(): Boolean = connectState == IoTConnectState.CONNECTED

    // Every state ordered before DISCONNECTING counts as connecting or connected
    override val isConnectingOrConnected: Boolean
        get() = connectState < IoTConnectState.DISCONNECTING

    override fun openStrictMode(open: Boolean) {
        isStrictMode = open
        RaltaraLogUtils.i(TAG, "openStrictMode open: $open")
    }

    /**
     * The callback is always wrapped, so native code receives a UserDataCallback object even when
     * the caller passes null.
     */
    override fun sendUserData(cameraId: Int, data: ByteArray, timeOut: Long, callback: IUserDataCallback?) =
        nSendUserData(cameraId, data, timeOut, UserDataCallback(callback))

    /**
     * Native code receives the option's opt key string, not the enum itself.
     */
    override fun setConnOptInt(opt: ConnectionIntOption, value: Int) = nSetConnOptInt(opt.opt, value)

    override fun setConnOptStr(opt: ConnectionStrOption, value: String) = nSetConnOptStr(opt.opt, value)

    override fun setIoTListener(listener: IoTPlayerListener) {
        setListener(listener)
        // The JNI proxy holds listenerInterceptor only through a WeakReference, so the proxy does
        // not keep it reachable.
        nSetIoTPlayerListener(IoTPlayerListenerJniProxy(listener, WeakReference(listenerInterceptor)))
    }

    override fun shutdown() {
        // The superclass shutdown runs first and nShutdown second; subclasses that override
        // shutdown call this before releasing their own parts.
        super.shutdown()
        nShutdown()
    }

    /**
     * When dataResource or any of its fields is null, the defaults LIVE_PLAYER, "", 0 and 0 are
     * used. For example, a null resource creates a live player with source 0 and channel control
     * 0.
     */
    override fun playerCreateHook(dataResource: PlayerDataResource?): Boolean =
        nCreateIoTPlayer(dataResource?.playerType?.type ?: PlayerType.LIVE_PLAYER.type, dataResource?.devId ?: "", dataResource?.sourceId ?: 0, dataResource?.chControl ?: 0)

    private external fun nCreateIoTPlayer(playerType: Int, deviceId: String, sourceId: Int, chControl: Int): Boolean

    private external fun nGetConnectMode(): Int

    private external fun nGetConnectProtocol(): Int

    private external fun nGetConnectState(): Int

    private external fun nGetWatchingNum(): Int

    private external fun nSendUserData(cameraId: Int, data: ByteArray, timeOut: Long, callback: UserDataCallback? = null)

    private external fun nSetConnOptInt(key: String, value: Int)

    private external fun nSetConnOptStr(key: String, value: String)

    private external fun nSetIoTPlayerListener(listener: IoTPlayerListenerJniProxy)

    private external fun nShutdown()
}
