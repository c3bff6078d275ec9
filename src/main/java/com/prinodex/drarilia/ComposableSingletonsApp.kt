/*
 * Supplies reusable composable content lambdas, each stored once as a property of a singleton
 * object so every caller shares the same instance. Most take a RowScope receiver and only emit a
 * fixed text label. One runs in an AnimatedVisibilityScope and shows a centered greeting. The last
 * takes no receiver and shows an error label.
 */
package com.prinodex.drarilia

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object `ComposableSingletons$AppKt` {

    /**
     * The RowScope receiver limits use to Row-scoped content slots; the scope itself is never
     * used.
     */
    internal val `lambda$328488852`: @Composable RowScope.() -> Unit = {
        Text(text = "Click me!!!!")
    }

    internal val `lambda$1235106699`: @Composable RowScope.() -> Unit = {
        Text(text = "Network Test")
    }

    internal val `lambda$273481484`: @Composable RowScope.() -> Unit = {
        Text(text = "IoTVideo Test")
    }

    internal val `lambda$_688143731`: @Composable RowScope.() -> Unit = {
        Text(text = "DB Test")
    }

    internal val `lambda$_1649768946`: @Composable RowScope.() -> Unit = {
        Text(text = "Account Test")
    }

    internal val `lambda$1683573135`: @Composable RowScope.() -> Unit = {
        Text(text = "GWPlayer Test")
    }

    internal val `lambda$721947920`: @Composable RowScope.() -> Unit = {
        Text(text = "MMKV Test")
    }

    internal val `lambda$_239677295`: @Composable RowScope.() -> Unit = {
        Text(text = "DebugTool")
    }

    internal val `lambda$_1201302510`: @Composable RowScope.() -> Unit = {
        Text(text = "DebugTools API Test")
    }

    /**
     * remember keeps the greet() result across recompositions, so it is computed once while this
     * content stays in the composition.
     */
    internal val `lambda$673573307`: @Composable AnimatedVisibilityScope.() -> Unit = {
        val name = remember { Greeting().greet() }
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // If greet() returned "Hi", this would show "Compose: Hi" centered across the full
            // width.
            Text(text = "Compose: $name")
        }
    }

    internal val `lambda$495240591`: @Composable RowScope.() -> Unit = {
        Text(text = "BLE Test")
    }

    internal val `lambda$_466384624`: @Composable RowScope.() -> Unit = {
        Text(text = "BLE Bind Test")
    }

    internal val `lambda$_1428009839`: @Composable RowScope.() -> Unit = {
        Text(text = "Album")
    }

    internal val `lambda$732758116`: @Composable RowScope.() -> Unit = {
        Text(text = "OK")
    }

    /**
     * Without a receiver, this fits any plain composable slot.
     */
    internal val `lambda$104924190`: @Composable () -> Unit = {
        Text(text = "Error")
    }
}
