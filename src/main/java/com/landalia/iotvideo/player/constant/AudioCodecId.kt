/*
 * Lists the audio codecs known to the player layer, as plain constants.
 */
package com.landalia.iotvideo.player.constant

enum class AudioCodecId {
    PCM,
    G711A,
    G711U,
    G726,
    AAC,
    AMR,
    AD_PCM_A,
    OPUS,
}
