/*
 * Receives log output as a level, a tag and a message. The call does not suspend and returns
 * nothing.
 */
package com.gw.gwiotapi.components.sub

import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.entities.LogLevel

/** 日志打印组件 */
interface ILogOutputComponent : IComponent {

    fun log(level: LogLevel, tag: String, msg: String)

}
