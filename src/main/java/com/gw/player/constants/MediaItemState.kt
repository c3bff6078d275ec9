/*
 * Enumerates media item states by explicit int value; transform matches that value rather than the
 * ordinal, so transform(6) gives MEDIA_ITEM_BUFFER_REACHED, and out-of-range input returns
 * MEDIA_ITEM_IDLE.
 */
package com.gw.player.constants

enum class MediaItemState(val value: Int) {
    MEDIA_ITEM_IDLE(0),  
    MEDIA_ITEM_PREPARING(1),
    MEDIA_ITEM_PREPARED(2),
    MEDIA_ITEM_AV_DOWNLOADING(3),
    MEDIA_ITEM_READY(4),
    MEDIA_ITEM_BUFFERING(5),
    MEDIA_ITEM_BUFFER_REACHED(6),
    MEDIA_ITEM_PAUSE(7),
    MEDIA_ITEM_ERROR(8);


    companion object {
        fun transform(stateValue: Int): MediaItemState {
            for (state in MediaItemState.values()) {
                if (stateValue == state.value) {
                    return state
                }
            }
            return MEDIA_ITEM_IDLE
        }
    }
}
