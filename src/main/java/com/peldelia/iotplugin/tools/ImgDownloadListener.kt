/*
 * Glide listener for image files. A failed load shows a short toast, and a ready file is copied to
 * the gallery from its absolute path. Both methods return false, so Glide still passes the result
 * on to the target.
 */
package com.peldelia.iotplugin.tools

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.peldelia.iotplugin.R
import java.io.File

/**
 * Copies an image that Glide has downloaded into the gallery.
 */
class ImgDownloadListener : RequestListener<File> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>, isFirstResource: Boolean): Boolean {
        ToastTools.showToastShort(R.string.download_fail)
        // false lets Glide go on to the target's own failure handling.
        return false
    }

    override fun onResourceReady(resource: File, model: Any, target: Target<File>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        InsideFileTools.saveImgToGallery(resource.absolutePath, 0)
        // false leaves the resource to be delivered to the target as usual.
        return false
    }
}
