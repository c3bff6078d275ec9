/*
 * Holds four fixed Chinese button labels for the file-system test screen: refresh list, write test
 * file, delete test file, and back. Each label is built once by composableLambdaInstance with its
 * own integer key and cast to RowScope content, so every use shares one object per label.
 */
package com.prinodex.drarilia

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Keeps the button-label lambdas of FileSystemTestScreen as shared singletons.
object `ComposableSingletons$FileSystemTestScreenKt` {
    internal val `lambda$-2004814213`: @Composable() (RowScope.() -> Unit) = composableLambdaInstance(
        -2004814213, false, rowContent {
            Text("刷新列表")
        }
    ) as @Composable() (RowScope.() -> Unit)

    internal val `lambda$545521060`: @Composable() (RowScope.() -> Unit) = composableLambdaInstance(
        545521060, false, rowContent {
            Text("写测试文件")
        }
    ) as @Composable() (RowScope.() -> Unit)

    internal val `lambda$374681603`: @Composable() (RowScope.() -> Unit) = composableLambdaInstance(
        374681603, false, rowContent {
            Text("删测试文件")
        }
    ) as @Composable() (RowScope.() -> Unit)

    internal val `lambda$218550623`: @Composable() (RowScope.() -> Unit) = composableLambdaInstance(
        218550623, false, rowContent {
            // The arrow is part of the label text itself rather than a separate icon.
            Text("← 返回")
        }
    ) as @Composable() (RowScope.() -> Unit)

    // Gives the lambda literal its composable RowScope type before it is handed over as a plain block.
    private fun rowContent(block: @Composable() (RowScope.() -> Unit)): Any = block
}
