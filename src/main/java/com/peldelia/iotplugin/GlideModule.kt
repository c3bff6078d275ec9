/*
 * Configures Glide for the whole app with an in-memory LRU cache and a disk cache in the internal
 * cache folder "ManagerImages". The remaining overrides only call the base class.
 */
package com.peldelia.iotplugin

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache

import android.content.Context

import com.bumptech.glide.Registry
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder

class GlideModule : com.bumptech.glide.module.AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 1024 * 1024 * 100 = 104,857,600 bytes, and the same value also sets the disk cache size.
        val memoryCacheSizeBytes = 1024 * 1024 * 100L // 100mb
        builder.setMemoryCache(LruResourceCache(memoryCacheSizeBytes))
        builder.setDiskCache(
            InternalCacheDiskCacheFactory(context, "ManagerImages", memoryCacheSizeBytes)
        )
    }

    override fun isManifestParsingEnabled(): Boolean {
        return super.isManifestParsingEnabled()
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
    }
}
