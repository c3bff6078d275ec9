/*
 * Lists audio codecs whose int id is the declaration position; transform(4) gives AAC, and
 * unmatched ids, negatives included, fall back to PCM.
 */
package com.gw.player.constants

enum class AudioCodecId {
    PCM,
    G711A,
    G711U,
    G726,
    AAC,
    AMR,
    AD_PCM_A,
    OPUS;

    companion object {
        fun transform(value: Int): AudioCodecId {
            for (id in AudioCodecId.values()) {
                if (value == id.ordinal) {
                    return id
                }
            }
            return PCM
        }
    }
}
