/*
 * A Glide transformation that returns the decoded bitmap untouched.
 */
package com.peldelia.iotplugin.tools

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Hands a video's first frame on at its own size.
 */
class VideoFrameTransform(private val context: Context) : BitmapTransformation() {

    /**
     * No resizing and no pooled bitmap, so outWidth and outHeight are ignored.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap = toTransform

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key is the constant ID alone, so every instance writes the same bytes into Glide's
        // disk cache key.
        messageDigest.update(ID.toByteArray())
    }

    companion object {
        private const val ID = "com.peldelia.iotplugin.tools.VideoFrameTransform"
    }
}
