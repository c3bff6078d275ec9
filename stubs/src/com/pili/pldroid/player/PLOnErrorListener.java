/*
 * Stand-in for PLDroidPlayer (com.pili.pldroid.player), which is not served. Called members only.
 */
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode, Object extraData);
}
