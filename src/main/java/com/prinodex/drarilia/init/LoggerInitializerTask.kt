/*
 * Sets up logging with the package name as the project id and a fixed app name. The logger
 * initializer's message is passed through unchanged as this task's result message.
 */
package com.prinodex.drarilia.init

import com.prinodex.kmpbase.logger.GWLogInitializer
import com.prinodex.kmpbase.logger.GWLogInitializerConfig

object LoggerInitializerTask : DrariLiaInitializerTask {
    override val name: String = "GWLog"

    override fun initializeSync(config: DrariLiaRuntimeConfig): DrariLiaInitializerResult {
        val result = GWLogInitializer.initialize(
            GWLogInitializerConfig(
                projectId = config.packageName,
                appName = "Prinodex",
            ),
        )
        return DrariLiaInitializerResult(name, result.message)
    }
}
