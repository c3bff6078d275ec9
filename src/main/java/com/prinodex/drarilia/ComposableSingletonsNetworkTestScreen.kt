/*
 * Each value is a fixed Compose lambda that draws one Text label; since none reads outside state,
 * one instance can be reused across recompositions.
 */
package com.prinodex.drarilia

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

// Shared, non-capturing content lambdas used by the network test screen.
internal object `ComposableSingletons$NetworkTestScreenKt` {
    /**
     * The RowScope receiver means this lambda can only be passed where Row-scoped content is
     * expected; the lambdas at 14 and 26 take no receiver.
     */
    val `lambda$537885365`: @Composable RowScope.() -> Unit = {
        Text(text = "Back")
    }

    val `lambda$-567563937`: @Composable () -> Unit = {
        Text(text = "URL")
    }

    val `lambda$1255391276`: @Composable RowScope.() -> Unit = {
        Text(text = "Send GET Request")
    }

    val `lambda$-2091086291`: @Composable RowScope.() -> Unit = {
        Text(text = "Send POST Request")
    }

    val `lambda$1323727925`: @Composable () -> Unit = {
        Text(text = "Response")
    }

    val `lambda$524234280`: @Composable RowScope.() -> Unit = {
        Text(text = "OK")
    }
}
