/*
 * Four fixed-text composable lambdas, each with a RowScope receiver so it fits a Row-scoped
 * content slot such as a Material Button's.
 */
package com.prinodex.drarilia

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

// Button labels for the player test screen, kept as shared composable lambdas.
object ComposableSingletonsGWPlayerTestScreenKt {

    /**
     * Each val is set once when the object initializes, so callers share one instance per label
     * across recompositions.
     */
    internal val `backLambda`: @Composable (RowScope.() -> Unit) =
        { Text("Back") }

    internal val `playLambda`: @Composable (RowScope.() -> Unit) =
        { Text("Play") }

    internal val `pauseLambda`: @Composable (RowScope.() -> Unit) =
        { Text("Pause") }

    internal val `screenshotLambda`: @Composable (RowScope.() -> Unit) =
        { Text("Screenshot") }
}
