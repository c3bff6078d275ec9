/*
 * Android implementation that maps the shared initializer contract onto the platform IoT video SDK
 * singleton. Calls pass straight through, converting string ids to Long and shared enums to
 * platform enums by integer code. Status changes arrive through one lazily registered platform
 * listener. It converts each platform state into an InitializerState and fans it out to the local
 * listener set, and it is detached once that set empties.
 */
package com.prinodex.kmpbase.iotvideo.init

import com.landalia.iotvideo.init.IoTVideoInitializerState
import com.prinodex.kmpbase.iotvideo.kits.IP2PAlgorithm
import com.prinodex.kmpbase.iotvideo.kits.P2PAlgorithmProxyWrapper
import com.prinodex.kmpbase.platform.getPlatformContext

class IoTVideoInnerInitializer : IIoTVideoInitializer {

  /**
   * Non-null exactly while a platform listener is registered, which stops a second one from being
   * registered.
   */
  private var androidListener: com.landalia.iotvideo.init.IInitializerStateListener? = null

  /**
   * Because this is a set, adding the same listener twice still delivers each status once.
   */
  private val listeners = mutableSetOf<IInitializerStateListener>()

  override fun addStateListener(listener: IInitializerStateListener) {
    listeners.add(listener)
    // Register a single platform listener that fans state changes out to all listeners
    androidListener ?: object : com.landalia.iotvideo.init.IInitializerStateListener {
      override fun onStatusChange(status: IoTVideoInitializerState) {
        // Codes unknown to InitializerState become IDLE.
        val state = InitializerState.transform(status.value)
        listeners.forEach { listener -> listener.onStatusChange(state) }
      }
    }.let {
      com.landalia.iotvideo.init.IoTVideoInitializer.addStateListener(it)
      androidListener = it
    }
  }

  override val initializerState
    get() = InitializerState.transform(com.landalia.iotvideo.init.IoTVideoInitializer.getInitializerState().value)

  override val p2pAlgorithm: IP2PAlgorithm
    get() = P2PAlgorithmProxyWrapper

  override fun initIot(extensionsData: Map<String, Any>?) {
    com.landalia.iotvideo.init.IoTVideoInitializer.initIot(getPlatformContext().application, extensionsData)
  }

  override fun register(accessId: String, accessToken: String) {
    // toLong throws NumberFormatException for a non-numeric or overflowing id such as "12a".
    com.landalia.iotvideo.init.IoTVideoInitializer.register(accessId.toLong(), accessToken)
  }

  override fun removeStateListener(listener: IInitializerStateListener) {
    listeners.remove(listener)
    // Clearing the field lets the next addStateListener register a fresh platform listener.
    if (listeners.isEmpty()) {
      androidListener?.let {
        com.landalia.iotvideo.init.IoTVideoInitializer.removeStateListener(it)
      }
      androidListener = null
    }
  }

  override fun unregister() {
    com.landalia.iotvideo.init.IoTVideoInitializer.unregister()
  }

  override fun updateAccessToken(accessToken: String) {
    com.landalia.iotvideo.init.IoTVideoInitializer.updateAccessToken(accessToken)
  }

  override fun register(
    accessId: String,
    accessToken: String,
    devType: IIoTVideoInitializer.DevIdType
  ) {
    com.landalia.iotvideo.init.IoTVideoInitializer.register(
      accessId.toLong(),
      accessToken,
      com.landalia.iotvideo.init.IIoTVideoInitializer.DevIdType.transform(devType.type)
    )
  }

  override fun register(
    accessId: String,
    accessToken: String,
    devType: IIoTVideoInitializer.DevIdType,
    p2pUrl: String,
    p2pPortType: IIoTVideoInitializer.P2PPortType,
    appSysLanguage: Short,
    appVersion: String,
  ) {
    com.landalia.iotvideo.init.IoTVideoInitializer.register(
      accessId.toLong(),
      accessToken,
      com.landalia.iotvideo.init.IIoTVideoInitializer.DevIdType.transform(devType.type),
      p2pUrl,
      com.landalia.iotvideo.init.IIoTVideoInitializer.P2PPortType.transform(p2pPortType.type),
      appSysLanguage,
      appVersion
    )
  }
}
