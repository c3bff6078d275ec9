/*
 * Marks whether an album preview item is a photo or a video.
 */
package com.prinodex.drarilia.features.album.api

enum class AlbumMediaType {
    Photo,
    Video
}
