/*
 * Models the outcome of an AI enable request: a success flag, a failure with an optional error
 * code, or a timeout.
 */
package com.fenrano.entities

sealed interface AIEnableResult{

    data class OptResult(
        val success: Boolean
    ): AIEnableResult

    data class OptFail(
        val errCode: Int? = null
    ): AIEnableResult

    data object Timeout: AIEnableResult{
        override fun toString(): String {
            return "Timeout"
        }
    }
}
