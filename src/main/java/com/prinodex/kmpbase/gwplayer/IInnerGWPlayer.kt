/*
 * Adds to the player controls a composable video surface selected by index.
 */
package com.prinodex.kmpbase.gwplayer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

interface IInnerGWPlayer : IGWPlayer {
    @Composable
    fun InnerVideoView(index: Int = 0, modifier: Modifier = Modifier)
}
