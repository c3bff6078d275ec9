/*
 * Runs the DrariLiaRuntime initialization with a default config and turns the returned state, or
 * any thrown exception, into a text message held in Compose state, along with a flag that shows a
 * dialog. Each branch and the catch all end in the private helper, so the caller's two states are
 * updated together.
 */
package com.prinodex.drarilia

import androidx.compose.runtime.MutableState
import com.prinodex.drarilia.init.DrariLiaInitializerResult
import com.prinodex.drarilia.init.DrariLiaRuntime
import com.prinodex.drarilia.init.DrariLiaRuntimeConfig
import com.prinodex.drarilia.init.DrariLiaRuntimeState

suspend fun initMMKVTestRuntime(
    resultText: MutableState<String>,
    showDialog: MutableState<Boolean>
) {
    try {
        val state = DrariLiaRuntime.initialize(DrariLiaRuntimeConfig())
        when (state) {
            is DrariLiaRuntimeState.Initialized -> {
                // Each result becomes "name: message", or just its name when message is null,
                // joined with the default ", " separator; for example, two results give "A: ok,
                // B".
                showResult(
                    resultText = resultText,
                    showDialog = showDialog,
                    message = "DrariLiaRuntime initialized: ${
                        state.results.joinToString { result: DrariLiaInitializerResult ->
                            result.message?.let { "${result.name}: $it" } ?: result.name
                        }
                    }"
                )
            }
            DrariLiaRuntimeState.Initializing -> {
                showResult(resultText, showDialog, "DrariLiaRuntime initializing")
            }
            DrariLiaRuntimeState.NotInitialized -> {
                showResult(resultText, showDialog, "DrariLiaRuntime not initialized")
            }
            is DrariLiaRuntimeState.Failed -> {
                showResult(
                    resultText = resultText,
                    showDialog = showDialog,
                    message = "DrariLiaRuntime failed: ${state.throwable.message}"
                )
            }
        }
    } catch (e: Exception) {
        // Reached when initialize or the message formatting throws; a null exception message falls
        // back to "Unknown error".
        showResult(
            resultText = resultText,
            showDialog = showDialog,
            message = e.message ?: "Unknown error"
        )
    }
}

private fun showResult(
    resultText: MutableState<String>,
    showDialog: MutableState<Boolean>,
    message: String
) {
    // The text is written before the flag is raised, so whatever reacts to the flag reads this
    // message.
    resultText.value = message
    showDialog.value = true
}
