package com.prinodex.drarilia

/**
 * Each target reports its own name.
 */
interface Platform {
    val name: String
}

/**
 * Each platform target supplies its actual implementation.
 */
expect fun getPlatform(): Platform
