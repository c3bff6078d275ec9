/*
 * Delegates all IMediaItem calls to a MediaItemImpl created from the Context.
 */
package com.gw.player.mediaitem

import android.content.Context

class MediaItem private constructor(itemImpl: IMediaItem) :  IMediaItem by itemImpl {
    constructor(context: Context) : this(MediaItemImpl(context))
}
