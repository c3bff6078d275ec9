/*
 * Adapts IoT API log calls to RaltaraLogUtils by turning each LogLevel into that library's integer
 * level, passing tag and message through unchanged.
 */
package com.peldania.component_iotapi_plugin.jalvovel_comm

import com.gw.gwiotapi.components.sub.ILogOutputComponent
import com.gw.gwiotapi.entities.LogLevel
import com.raltara.loglibs.RaltaraLogUtils

object JalvovelLogComponent : ILogOutputComponent {

    override fun log(level: LogLevel, tag: String, msg: String) {
        // The when has no else, so it must list every LogLevel. NONE maps to 6, so no level maps
        // to 5.
        RaltaraLogUtils.log(
            when (level) {
                // These are the integer levels RaltaraLogUtils.log takes. ASSERT shares 2 with INFO.
                LogLevel.VERBOSE -> 0
                LogLevel.DEBUG -> 1
                LogLevel.INFO -> 2
                LogLevel.WARN -> 3
                LogLevel.ERROR -> 4
                LogLevel.ASSERT -> 2
                LogLevel.NONE -> 6
            }, tag, msg
        )
    }
}
