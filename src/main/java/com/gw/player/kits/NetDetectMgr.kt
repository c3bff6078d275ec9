/*
 * Kotlin front for a native network detector. init stores the config and starts native setup.
 * apply, detectOnce, stop and release return without doing anything until init has run.
 */
package com.gw.player.kits

object NetDetectMgr {
    /**
     * Set by init and never cleared here, so calls after release still reach native code.
     */
    private var _config: DetectConfig? = null


    public fun init(config: DetectConfig) {
        _config = config
        nInit(config.enable, config.interval, config.targetHost)
    }

    public fun apply() {
        if (_config == null) {
            return
        }
        nApply()
    }

    /**
     * delayUS is passed to native code unchanged and defaults to 0.
     */
    public fun detectOnce(delayUS: Long = 0L) {
        if (_config == null) {
            return
        }
        nDetectOnce(delayUS)

    }

    public fun stop() {
        if (_config == null) {
            return
        }
        nStop()

    }

    public fun release() {
        if (_config == null) {
            return
        }
        nRelease()
    }

    private external fun nInit(enable: Boolean, interval: Long, targetHost: Long)
    private external fun nApply()
    private external fun nDetectOnce(delayUS: Long)
    private external fun nRelease()
    private external fun nStop()


}
