/*
 * Public filter type that forwards each IVideoFilter call to a VideoFilterImpl.
 */
package com.gw.player.filter

class VideoFilter private constructor(
    videoFilter: IVideoFilter,
) : IVideoFilter by videoFilter {

    constructor() : this(VideoFilterImpl())
}
