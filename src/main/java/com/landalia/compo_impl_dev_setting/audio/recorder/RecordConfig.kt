package com.landalia.compo_impl_dev_setting.audio.recorder

/**
 * AudioRecord settings: source, sample rate in Hz, channel config and PCM encoding.
 */
class RecordConfig(
    val audioSource: Int,
    val sampleRate: Int,
    val channelConfig: Int,
    val audioFormat: Int
)
