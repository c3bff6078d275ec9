/*
 * Platform-neutral contract for starting the IoT video SDK, registering a device identity,
 * tracking connection state and exposing the P2P algorithm. Callers run initIot first, then one
 * register overload, and get InitializerState updates through listeners.
 */
package com.prinodex.kmpbase.iotvideo.init

import com.prinodex.kmpbase.iotvideo.kits.IP2PAlgorithm

interface IIoTVideoInitializer {

  enum class DevIdType(val type: Int) {
    TID(1), DID(2), THIRD_ID(3);

    companion object {
      /**
       * An unknown code falls back to TID, so transform(9) returns TID.
       */
      fun transform(value: Int) = DevIdType.entries.firstOrNull { it.type == value } ?: TID
    }
  }

  enum class P2PPortType(val type: Int) {
    DEFAULT(0),

    FIXED_HW(1),

    FIXED_HN(2);

    companion object {
      /**
       * An unknown code falls back to DEFAULT, so transform(5) returns DEFAULT.
       */
      fun transform(value: Int) = P2PPortType.entries.firstOrNull { it.type == value } ?: DEFAULT
    }
  }

  companion object {
    const val IOT_P2P_HOST_KEY = "IOT_HOST"

    const val IOT_P2P_PORT_KEY = "IOT_P2P_PORT_TYPE"
  }

  val initializerState: InitializerState

  fun addStateListener(listener: IInitializerStateListener)

  fun removeStateListener(listener: IInitializerStateListener)

  fun initIot(extensionsData: Map<String, Any>? = null)

  fun register(accessId: String, accessToken: String)

  fun register(
    accessId: String,
    accessToken: String,
    devType: DevIdType
  )

  /**
   * This full form also passes a P2P host URL, a port mode, an app language code and an app
   * version.
   */
  fun register(
    accessId: String,
    accessToken: String,
    devType: DevIdType,
    p2pUrl: String,
    p2pPortType: P2PPortType,
    appSysLanguage: Short,
    appVersion: String,
  )

  fun unregister()

  fun updateAccessToken(accessToken: String)

  val p2pAlgorithm: IP2PAlgorithm
}
