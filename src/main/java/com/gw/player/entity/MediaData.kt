package com.gw.player.entity

/**
 * Untyped string-keyed store; getters return a value only when it has exactly the requested type.
 */
class MediaData {
    private val mutableMap: MutableMap<String, Any> = hashMapOf()
    /**
     * Returns the backing map itself, so writes through it change this instance.
     */
    val map get() = mutableMap

    fun containsKey(name: String): Boolean {
        return mutableMap.containsKey(name)
    }

    /**
     * Copies from this into mediaData, overwriting matching keys. Only Int, String and Long
     * entries go; Int is widened to Long so getLong finds it, while Float and other setData values
     * are dropped.
     */
    fun copy(mediaData: MediaData) {
        mutableMap.forEach {
            when (it.value) {
                is Int -> mediaData.setLong(it.key, (it.value as Int).toLong())
                is String -> mediaData.setString(it.key, it.value as String)
                is Long -> mediaData.setLong(it.key, it.value as Long)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so a subclass instance never equals a MediaData.
        if (other?.javaClass != javaClass) return false

        other as MediaData

        if (mutableMap != other.mutableMap) return false

        return true
    }

    /**
     * Missing keys and non-Long values, such as an Int from setData, both give -1, so this cannot
     * be told apart from a stored -1.
     */
    fun getLong(name: String): Long {
        val l = mutableMap[name]
        return when (l) {
            is Long -> l
            else -> -1L
        }
    }


    fun getString(name: String): String? {
        val s = mutableMap[name]
        return when (s) {
            is String -> s
            else -> null
        }
    }

    fun setData(name: String, value: Any) {
        mutableMap[name] = value
    }

    fun setFloat(name: String, value: Float) {
        mutableMap[name] = value
    }

    fun setLong(name: String, value: Long) {
        mutableMap[name] = value
    }

    fun setString(name: String, value: String) {
        mutableMap[name] = value
    }

    override fun toString(): String {
        return "MediaData { " + "map=" + this.mutableMap + '}'
    }

    /**
     * Any negative stored value counts as absent: a stored -5 returns defaultValue.
     */
    fun getLong(name: String, defaultValue: Long): Long {
        try {
            val l = getLong(name)
            if (l >= 0L) {
                return l
            }
        } catch (e: NullPointerException) {
        }
        return defaultValue
    }

    /**
     * defaultValue also applies when the key holds a non-String value.
     */
    fun getString(name: String, defaultValue: String?): String? {
        return getString(name) ?: defaultValue
    }

    companion object {
        private const val TAG: String = "MediaData"
        const val MEDIA_DATA_TYPE_MULTI_VIEW_NUM_CHANGE: Int = 101
        const val MEDIA_DATA_TYPE_VIDEO_PIX_SIZE: Int = 102
        const val MEDIA_DATA_TYPE_AV_FORMAT: Int = 103
        const val MEDIA_DATA_TYPE_PTZ_COORDS: Int = 104
        const val MEDIA_DATA_TYPE_AI_FEATURE_RECT: Int = 105

        const val DATA_TYPE_MEDIA_DURATION: Int = 100

        const val KEY_MEDIA_DURATION: String = "media_duration"

        // av format
        const val KEY_VIDEO_CODEC_ID: String = "video_codec_id_"
        const val KEY_AUDIO_CODEC_ID: String = "audio_codec_id"
        const val KEY_STREAM_NUM: String = "stream_num"
        const val KEY_VIDEO_PIXEL_FORMAT: String = "video_pixel_format_"
        const val KEY_VIDEO_FRAME_RATE: String = "video_frame_rate_"
        const val KEY_VIDEO_HEIGHT: String = "video_height_"
        const val KEY_VIDEO_WIDTH: String = "video_width_"
        const val KEY_AUDIO_BIT_WIDTH: String = "audio_bit_width"
        const val KEY_AUDIO_SAMPLE_RATE: String = "audio_sample_rate"
        const val KEY_AUDIO_CHANNELS: String = "audio_channels"
        const val KEY_AUDIO_FRAME_SIZE: String = "audio_frame_size"
        const val KEY_AUDIO_CODEC_OPT: String = "audio_codec_opt"


        const val KEY_VIEW_NUM: String = "view_num"

        // ai property
        const val KEY_TYPE: String = "type_"
        const val KEY_SHOW_KEY_ZONE: String = "show_key_zone_"
        const val KEY_X: String = "x_"
        const val KEY_Y: String = "y_"
        const val KEY_RECT_X: String = "rect_x_"
        const val KEY_RECT_Y: String = "rect_y_"
        const val KEY_RECT_W: String = "rect_w_"
        const val KEY_RECT_H: String = "rect_h_"
        const val KEY_CONFIDENCE: String = "confidence_"
        const val KEY_WITH_PTZ: String = "with_ptz_"
        const val KEY_SOURCE_ID: String = "source_id_"
        const val KEY_ELECTRONIC_ZOOM: String = "electronic_zoom_"
        const val KEY_PTZ_MOVE: String = "ptz_move_"
    }
}
