package com.peldelia.iotplugin

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory as f
import com.bumptech.glide.load.engine.cache.LruResourceCache as h

import android.content.Context

import com.bumptech.glide.Registry
import com.bumptech.glide.Glide as c
import com.bumptech.glide.GlideBuilder as d
import com.bumptech.glide.module.AppGlideModule

class GlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: d) {
        // 1024 * 1024 * 100 = 104,857,600 bytes; the L suffix keeps the product a Long. The same
        // size goes to both builder calls.
        val memoryCacheSizeBytes = 1024 * 1024 * 100L // 100mb
        builder.setMemoryCache(h(memoryCacheSizeBytes))
        builder.setDiskCache(
            f(context, "ManagerImages", memoryCacheSizeBytes)
        )
    }

    override fun isManifestParsingEnabled(): Boolean {
        return super.isManifestParsingEnabled()
    }

    override fun registerComponents(context: Context, glide: c, registry: Registry) {
        super.registerComponents(context, glide, registry)
    }
}
