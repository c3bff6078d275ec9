/*
 * Initializes the IoT video SDK with the extension data from the runtime config and returns a
 * result with only the task name and no message.
 */
package com.prinodex.drarilia.init

import com.prinodex.kmpbase.iotvideo.init.IoTVideoInitializer

object IoTVideoInitializerTask : DrariLiaInitializerTask {
    override val name: String = "IoTVideo"

    override fun initializeSync(config: DrariLiaRuntimeConfig): DrariLiaInitializerResult {
        IoTVideoInitializer.initIot(config.iotVideoExtensionsData)
        return DrariLiaInitializerResult(name)
    }
}
