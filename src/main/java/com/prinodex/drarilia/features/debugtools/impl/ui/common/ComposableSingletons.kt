/*
 * Keeps shared composable lambdas for button and dialog slots in one object, so every
 * recomposition passes the same instances and no new lambdas are created. The label slots take a
 * RowScope receiver to fit inside button content, while the title and message slots take none.
 */
package com.prinodex.drarilia.features.debugtools.impl.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

@Stable
object ComposableSingletons {

    // Empty content slot used by the enum selector.
    @Stable
    val emptyEnumSelectorContent: @Composable () -> Unit = @Composable { }

    @Stable
    val cancelButtonLabel: @Composable RowScope.() -> Unit = @Composable {
        Text(text = "取消")
    }

    // Empty content slot used by the config list scaffold.
    @Stable
    val emptyScaffoldContent: @Composable () -> Unit = @Composable { }

    @Stable
    val discardChangesLabel: @Composable RowScope.() -> Unit = @Composable {
        // Only the discard label sets an explicit, fully opaque ARGB color; the other labels keep
        // the default text color.
        Text(
            text = "放弃修改",
            color = Color(0xFFE53935),
        )
    }

    @Stable
    val saveAndExitLabel: @Composable RowScope.() -> Unit = @Composable {
        Text(text = "保存并退出")
    }

    @Stable
    val unsavedChangesTitle: @Composable () -> Unit = @Composable {
        Text(text = "未保存的修改")
    }

    @Stable
    val unsavedChangesMessage: @Composable () -> Unit = @Composable {
        Text(text = "当前页面有未保存的修改，是否保存后退出？")
    }
}
