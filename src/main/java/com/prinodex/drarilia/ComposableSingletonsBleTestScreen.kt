/*
 * Holds six fixed button labels for the BLE test screen. Each label is built once by
 * composableLambdaInstance, so every use shares one object per label. Each field passes its Text
 * block through rowContent, gets back a lambda keyed by its integer, and casts it to RowScope
 * content for a button's row. The fields share no state and are set up when the object is first
 * accessed.
 */
package com.prinodex.drarilia

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Keeps the button-label lambdas of BleTestScreen as shared singletons.
object `ComposableSingletons$BleTestScreenKt` {
    /**
     * The integer keys the lambda, and false marks it untracked, which fits a block that captures
     * nothing; the cast restores the RowScope content type.
     */
    internal val `lambda$-1325175111`: @Composable() (RowScope.() -> Unit) = composableLambdaInstance(
        -1325175111, false, rowContent {
            Text("Start Scan")
        }
    ) as @Composable() (RowScope.() -> Unit)

    internal val `lambda$1524556528`: @Composable() (RowScope.() -> Unit) = composableLambdaInstance(
        1524556528, false, rowContent {
            Text("Stop Scan")
        }
    ) as @Composable() (RowScope.() -> Unit)

    internal val `lambda$-847128235`: @Composable() (RowScope.() -> Unit) = composableLambdaInstance(
        -847128235, false, rowContent {
            Text("Back")
        }
    ) as @Composable() (RowScope.() -> Unit)

    internal val `lambda$2069123632`: @Composable() (RowScope.() -> Unit) = composableLambdaInstance(
        2069123632, false, rowContent {
            Text("Clear")
        }
    ) as @Composable() (RowScope.() -> Unit)

    internal val `lambda$1217649668`: @Composable() (RowScope.() -> Unit) = composableLambdaInstance(
        1217649668, false, rowContent {
            Text("Connect")
        }
    ) as @Composable() (RowScope.() -> Unit)

    internal val `lambda$65093287`: @Composable() (RowScope.() -> Unit) = composableLambdaInstance(
        65093287, false, rowContent {
            Text("Disconnect")
        }
    ) as @Composable() (RowScope.() -> Unit)

    // Gives the lambda literal its composable RowScope type before it is handed over as a plain block.
    private fun rowContent(block: @Composable() (RowScope.() -> Unit)): Any = block
}
