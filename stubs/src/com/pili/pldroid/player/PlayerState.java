/*
 * Stand-in for PLDroidPlayer (com.pili.pldroid.player), which is not served. Called members only.
 */
package com.pili.pldroid.player;

public enum PlayerState {
    IDLE, PREPARING, PREPARED, PLAYING, BUFFERING, PAUSED, COMPLETED, ERROR, DESTROYED
}
