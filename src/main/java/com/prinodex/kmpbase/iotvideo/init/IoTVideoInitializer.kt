/*
 * Process-wide singleton entry point that forwards every initializer call and property read to one
 * private IoTVideoInnerInitializer. Because it is an object, all callers share that single
 * delegate, so they share one listener set and at most one platform listener registration. The
 * delegate's call order (initialize, then register) applies unchanged.
 */
package com.prinodex.kmpbase.iotvideo.init

import com.prinodex.kmpbase.iotvideo.kits.IP2PAlgorithm

object IoTVideoInitializer : IIoTVideoInitializer {

  /**
   * Created once when the object is first accessed and never replaced.
   */
  private val delegate = IoTVideoInnerInitializer()

  override fun register(accessId: String, accessToken: String) {
    delegate.register(accessId, accessToken)
  }

  override fun register(accessId: String, accessToken: String, devType: IIoTVideoInitializer.DevIdType) {
    delegate.register(accessId, accessToken, devType)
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
    delegate.register(accessId, accessToken, devType, p2pUrl, p2pPortType, appSysLanguage, appVersion)
  }

  override fun addStateListener(listener: IInitializerStateListener) {
    delegate.addStateListener(listener)
  }

  override val initializerState: InitializerState
    get() = delegate.initializerState

  override val p2pAlgorithm: IP2PAlgorithm
    get() = delegate.p2pAlgorithm

  override fun initIot(extensionsData: Map<String, Any>?) {
    delegate.initIot(extensionsData)
  }

  override fun removeStateListener(listener: IInitializerStateListener) {
    delegate.removeStateListener(listener)
  }

  override fun unregister() {
    delegate.unregister()
  }

  override fun updateAccessToken(accessToken: String) {
    delegate.updateAccessToken(accessToken)
  }
}
