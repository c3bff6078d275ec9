package com.peldelia.iotplugin

import a1.f
import a1.h

import android.content.Context

import com.bumptech.glide.Registry
import com.bumptech.glide.c
import com.bumptech.glide.d

class GlideModule : m1.a() {

    override fun applyOptions(context: Context, builder: d) {
        // 1024 * 1024 * 100 = 104,857,600 bytes; the L suffix keeps the product a Long. The same
        // size goes to both builder calls.
        val memoryCacheSizeBytes = 1024 * 1024 * 100L // 100mb
        builder.c(h(memoryCacheSizeBytes))
        builder.b(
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
