/*
 * Android side of the album UI: a back handler, and an image loader that decodes a bitmap off the
 * main thread from app assets or a file path.
 */
package com.prinodex.drarilia.features.album.impl.ui

import android.graphics.BitmapFactory
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import com.prinodex.kmpbase.platform.platformContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Paths starting with this are read from the APK assets; others are treated as file paths.
 */
private const val ASSET_SCHEME = "asset://"

@Composable
internal fun AlbumBackHandler(enabled: Boolean, onBack: () -> Unit) {
    BackHandler(enabled = enabled, onBack = onBack)
}

@Composable
internal fun AlbumLocalImage(
    path: String,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
) {
    // Keyed on path: decoding restarts when the path changes, and the value stays null until it
    // finishes.
    val bitmap by produceState<ImageBitmap?>(null, path) {
        value = withContext(Dispatchers.IO) {
            // Any thrown error, such as a missing asset, gives null, as does a file BitmapFactory
            // cannot decode.
            runCatching {
                if (path.startsWith(ASSET_SCHEME)) {
                    platformContext.application.assets
                        .open(path.removePrefix(ASSET_SCHEME).trimStart('/'))
                        .use { BitmapFactory.decodeStream(it) }
                } else {
                    BitmapFactory.decodeFile(path)
                }
            }.getOrNull()?.asImageBitmap()
        }
    }
    bitmap?.let {
        Image(
            bitmap = it,
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale,
        )
    }
}
