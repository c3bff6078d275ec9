/*
 * Loads a drawable resource as an ImageBitmap by delegating directly to imageResource.
 */
package com.prinodex.drarilia

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.imageResource

@Composable
fun rememberLocalImage(id: DrawableResource): ImageBitmap {
    return imageResource(id)
}
