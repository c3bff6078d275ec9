/*
 * Serializable base for client messages that carries only the invoked function's name, which may
 * be null.
 */
package com.peldelia.iotplugin.aidlservice.entity

import java.io.Serializable

open class AIDLClientBaseMsg : Serializable {
    var functionName: String? = null


    override fun toString(): String {
        return "AIDLClientBaseMsg{" +
                "functionName='" + functionName + '\'' +
                '}'
    }
}
