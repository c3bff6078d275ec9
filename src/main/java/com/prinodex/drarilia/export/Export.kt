package com.prinodex.drarilia.export

import androidx.compose.runtime.Composable

/**
 * Exposes the debug tools main screen from this module.
 */
@Composable
fun DebugToolMainScreen(onBack: () -> Unit) {
    // Fully qualified because the bare name would resolve to this function and recurse.
    com.prinodex.drarilia.features.debugtools.impl.ui.screen.DebugToolMainScreen(onBack = onBack)
}
