/*
 * Serializable list of the camera ids shown together on one page.
 */
package com.peldania.house_watch.ui.video_card.adapter

import java.io.Serializable

data class VideoPage(val deviceIds: List<String>) : Serializable
