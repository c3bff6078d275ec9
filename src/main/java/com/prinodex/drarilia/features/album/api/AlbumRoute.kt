/*
 * Gives each album screen its route string: "album" or "album_preview".
 */
package com.prinodex.drarilia.features.album.api

enum class AlbumRoute(val route: String) {
    Album("album"),
    Preview("album_preview")
}
