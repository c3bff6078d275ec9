/*
 * Tags marking a video view as the normal or the second one.
 */
package com.landalia.widget_cloud_player

enum class VideoViewTag {
    NORMAL_VIDEO_VIEW,
    SECOND_VIDEO_VIEW
}
