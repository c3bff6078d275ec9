package com.prinodex.drarilia

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Keeps the button-label lambdas of DebugToolsApiTestScreen as shared singletons.
object `ComposableSingletons$DebugToolsApiTestScreenKt` {
    /**
     * Built once when the object loads and reused on every composition. The block reads no state,
     * so tracking is off (false).
     */
    internal val `lambda$-786614356`: @Composable() (RowScope.() -> Unit) = composableLambdaInstance(
        -786614356, false, rowContent {
            Text("Refresh")
        }
    ) as @Composable() (RowScope.() -> Unit)

    internal val `lambda$2091936949`: @Composable() (RowScope.() -> Unit) = composableLambdaInstance(
        2091936949, false, rowContent {
            Text("Back")
        }
    ) as @Composable() (RowScope.() -> Unit)

    // Gives the lambda literal its composable RowScope type before it is handed over as a plain block.
    private fun rowContent(block: @Composable() (RowScope.() -> Unit)): Any = block
}
