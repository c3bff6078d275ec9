/*
 * Sends each log call, tagged with its matching LogLevel, to every component in ComponentManager
 * that implements ILogOutputComponent. The list is filtered again on every call, so outputs
 * registered later receive later messages. If there are no output components, messages are dropped
 * without error.
 */
package com.gw.gwiotapi.components.cross_platform.impl

import com.gw.gwiotapi.components.ComponentManager
import com.gw.gwiotapi.components.cross_platform.ILogComponent
import com.gw.gwiotapi.components.sub.ILogOutputComponent
import com.gw.gwiotapi.entities.LogLevel

object GWIotLogComponent: ILogComponent {
    override fun a(tag: String, msg: String) {
        // Outputs are called in the order they appear in ComponentManager.components.
        ComponentManager.components.filterIsInstance<ILogOutputComponent>().forEach {
            it.log(LogLevel.ASSERT, tag, msg)
        }
    }

    override fun d(tag: String, msg: String) {
        ComponentManager.components.filterIsInstance<ILogOutputComponent>().forEach {
            it.log(LogLevel.DEBUG, tag, msg)
        }
    }

    override fun e(tag: String, msg: String) {
        ComponentManager.components.filterIsInstance<ILogOutputComponent>().forEach {
            it.log(LogLevel.ERROR, tag, msg)
        }
    }

    override fun i(tag: String, msg: String) {
        ComponentManager.components.filterIsInstance<ILogOutputComponent>().forEach {
            it.log(LogLevel.INFO, tag, msg)
        }
    }

    override fun v(tag: String, msg: String) {
        ComponentManager.components.filterIsInstance<ILogOutputComponent>().forEach {
            it.log(LogLevel.VERBOSE, tag, msg)
        }
    }

    override fun w(tag: String, msg: String) {
        ComponentManager.components.filterIsInstance<ILogOutputComponent>().forEach {
            it.log(LogLevel.WARN, tag, msg)
        }
    }
}
