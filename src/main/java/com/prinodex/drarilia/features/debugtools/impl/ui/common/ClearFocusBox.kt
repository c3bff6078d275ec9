/*
 * Fills all available space and clears keyboard focus when a tap lands on any part that no child
 * handles itself, while the children are laid out from the top-start corner.
 */
package com.prinodex.drarilia.features.debugtools.impl.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager

@Composable
internal fun ClearFocusBox(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // The click has no indication, so a tap draws no ripple or pressed highlight, and the
    // remembered interaction source is kept across recompositions.
    Box(
        modifier = modifier
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) {
                focusManager.clearFocus()
            },
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }
}
