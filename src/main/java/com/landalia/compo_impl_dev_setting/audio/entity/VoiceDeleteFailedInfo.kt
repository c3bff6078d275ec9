/*
 * Holds the list of failure records returned when a voice deletion fails.
 */
package com.landalia.compo_impl_dev_setting.audio.entity

import com.landalia.lib_json_kit.IJsonEntity

data class VoiceDeleteFailedInfo(
    val fail: List<FailResult>
): IJsonEntity
