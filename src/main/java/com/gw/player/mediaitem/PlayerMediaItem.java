/*
 * Interface that adds no members to IMediaItem, so its contract is exactly IMediaItem's.
 */
package com.gw.player.mediaitem;

public interface PlayerMediaItem extends IMediaItem {

}
