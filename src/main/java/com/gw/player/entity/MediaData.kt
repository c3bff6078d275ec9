/*
 * Holds a string-keyed bag of media metadata values and decodes it into typed views. Producers
 * write entries through the setters. Most extension functions below then scan every entry, strip a
 * known prefix to get a suffix, and merge entries that share a suffix into one object per suffix.
 * audioFormat instead reads fixed keys. The decoders cast stored values to Long or Float, so
 * numeric fields must be stored with setLong or setFloat. A wrong type throws inside the scan; the
 * exception is caught and logged, and whatever was merged before it is still returned.
 */
package com.gw.player.entity

import com.gw.player.constants.AVPixelFormat
import com.gw.player.constants.AudioCodecId
import com.gw.player.constants.VideoCodecId
import com.raltara.loglibs.RaltaraLogUtils

class MediaData {
    /**
     * A HashMap, so iteration order is unspecified, and every decoder that walks it builds its
     * results in that unspecified order.
     */
    private val mutableMap: MutableMap<String, Any> = hashMapOf()
    /**
     * Returns the live backing map rather than a copy, so writes through it change this object;
     * the extension decoders read it directly.
     */
    val map get() = mutableMap

    fun containsKey(name: String): Boolean {
        return mutableMap.containsKey(name)
    }

    /**
     * Copies from this object into the argument, not the reverse. Int entries are widened to Long
     * so the target's getLong can read them, String and Long entries are written as they are, and
     * any other value type, such as Float, is left out. Keys already in the target are
     * overwritten, and keys that exist only in the target stay.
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

    /**
     * Equal only when the other object has exactly the MediaData class and holds an equal map, so
     * a subclass instance never equals a MediaData.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as MediaData

        if (mutableMap != other.mutableMap) return false

        return true
    }

    /**
     * Returns -1 for a missing key and also for a value that is not a Long, so an Int stored via
     * setData reads as -1, and a stored -1 cannot be told apart from absence.
     */
    fun getLong(name: String): Long {
        val value = mutableMap[name]
        return when (value) {
            is Long -> value
            else -> -1L
        }
    }


    /**
     * Null for a missing key or for a value that is not a String.
     */
    fun getString(name: String): String? {
        val value = mutableMap[name]
        return when (value) {
            is String -> value
            else -> null
        }
    }

    /**
     * Accepts any value type; the typed getters and the decoders only see the value if its runtime
     * type matches the type they cast to.
     */
    fun setData(name: String, value: Any) {
        mutableMap[name] = value
    }

    /**
     * Floats are read only by the decoders (confidence and electronic zoom); neither typed getter
     * returns them.
     */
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
     * Falls back to defaultValue whenever getLong yields a negative number. That covers missing
     * and non-Long keys, but also a stored negative value: a stored -5 with default 0 returns 0.
     */
    fun getLong(name: String, defaultValue: Long): Long {
        try {
            val value = getLong(name)
            if (value >= 0L) {
                return value
            }
        } catch (e: NullPointerException) {
        }
        return defaultValue
    }

    /**
     * The default applies when the key is absent or holds a value that is not a String.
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

        /**
         * Constants ending in an underscore are prefixes, and one entry is stored per appended
         * suffix; constants without one are complete keys read directly, as audioFormat does.
         */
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

// Groups "<field>_<suffix>" entries by suffix into one AiFeatureRect per suffix
fun MediaData.aiFeature(): List<AiFeatureRect> {
    val aiFeatureRects = mutableListOf<AiFeatureRect>()
    // Keyed by suffix; mutableMapOf keeps insertion order, so each rect's position is the point at
    // which its suffix was first met in the HashMap walk.
    val aiFeatureRectMap = mutableMapOf<String, AiFeatureRect>()
    try {
        map.forEach { entry ->
            val key = entry.key
            val value = entry.value
            var countName = ""
            when {
                key.startsWith("confidence_") -> countName = key.replace("confidence_", "")
                key.startsWith("type_") -> countName = key.replace("type_", "")
                key.startsWith("source_id_") -> countName = key.replace("source_id_", "")
                key.startsWith("rect_x_") -> countName = key.replace("rect_x_", "")
                key.startsWith("rect_y_") -> countName = key.replace("rect_y_", "")
                key.startsWith("rect_w_") -> countName = key.replace("rect_w_", "")
                key.startsWith("rect_h_") -> countName = key.replace("rect_h_", "")
            }
            // Keys with none of the listed prefixes, or equal to a bare prefix, leave countName
            // empty and are ignored; for example rect_x_2 yields suffix 2, while a key of just
            // confidence_ is skipped.
            if (countName.isNotEmpty()) {
                var aiFeatureRect = aiFeatureRectMap[countName]
                if (aiFeatureRect == null) {
                    aiFeatureRect = AiFeatureRect()
                }
                when {
                    // The casts must match the stored types: confidence must be a Float and the
                    // other fields Longs. An Int stored via setData throws ClassCastException,
                    // which ends the whole scan at the catch below.
                    key.startsWith("confidence_") -> aiFeatureRect.confidence = value as Float
                    key.startsWith("type_") -> aiFeatureRect.type = value as Long
                    key.startsWith("source_id_") -> aiFeatureRect.sourceId = value as Long
                    key.startsWith("rect_x_") -> aiFeatureRect.rect.left = (value as Long).toInt()
                    key.startsWith("rect_y_") -> aiFeatureRect.rect.top = (value as Long).toInt()
                    // Right is the width plus the stored x for the same suffix, so x=10 and w=100
                    // give 110 whichever is visited first.
                    key.startsWith("rect_w_") -> aiFeatureRect.rect.right = (value as Long).toInt()+((this@aiFeature.map["rect_x_$countName"] as? Long) ?: 0L).toInt()
                    // Bottom is the height plus the stored y for the same suffix.
                    key.startsWith("rect_h_") -> aiFeatureRect.rect.bottom = (value as Long).toInt()+((this@aiFeature.map["rect_y_$countName"] as? Long) ?: 0L).toInt()
                }
                // Written back on every entry so that a newly created rect is registered; for an
                // existing rect it stores the same object again.
                aiFeatureRectMap[countName] = aiFeatureRect
            }
        }
    } catch (e: Exception) {
        // The exception stops the iteration but not the function, so rects merged so far are still
        // returned, possibly with some fields left at their defaults.
        RaltaraLogUtils.e(
            "MediaData",
            "ptzCoords error:${e.message}"
        )
    }
    // The output list follows the order in which suffixes were first seen, not any sorted order of
    // the suffixes.
    aiFeatureRectMap.forEach { entry ->
        aiFeatureRects.add(entry.value)
    }
    return aiFeatureRects
}


/**
 * Builds an AudioFormat from fixed, unsuffixed keys, unlike the other decoders, which group
 * entries by suffix.
 */
fun MediaData.audioFormat():AudioFormat{
    return AudioFormat().also {
        // Missing or negative entries become 0 through getLong's default; each value is then
        // narrowed to Int by toInt, which keeps only the low 32 bits.
        it.codecId = AudioCodecId.transform(getLong("audio_codec_id",0).toInt())
        it.codecOption = getLong("audio_codec_opt",0).toInt()
        it.channels = getLong("audio_channels",0).toInt()
        it.bitWidth = getLong("audio_bit_width",0).toInt()
        it.sampleRate = getLong("audio_sample_rate",0).toInt()
        it.frameSize =  getLong("audio_frame_size",0).toInt()
    }
}

/**
 * Groups the x_, y_, electronic_zoom_, show_key_zone_, ptz_move_ and with_ptz_ entries by suffix
 * into one PtzCoord each, with the same scan, merge and catch behaviour as aiFeature.
 */
fun MediaData.ptzCoords():List<PtzCoord>{
    val ptzCoordList = mutableListOf<PtzCoord>()
    val ptzCoordMap = mutableMapOf<String, PtzCoord>()
    try {
        map.forEach { entry ->
            val key = entry.key
            val value = entry.value
            var layerName = ""
            when {
                key.startsWith("x_") -> layerName = key.replace("x_", "")
                key.startsWith("y_") -> layerName = key.replace("y_", "")
                key.startsWith("electronic_zoom_") -> layerName = key.replace("electronic_zoom_", "")
                key.startsWith("show_key_zone_") -> layerName = key.replace("show_key_zone_", "")
                key.startsWith("ptz_move_") -> layerName = key.replace("ptz_move_", "")
                key.startsWith("with_ptz_") -> layerName = key.replace("with_ptz_", "")
            }
            if (layerName.isNotEmpty()) {
                var ptzCoord = ptzCoordMap[layerName]
                if (ptzCoord == null) {
                    ptzCoord = PtzCoord()
                }
                when {
                    key.startsWith("x_")-> ptzCoord.x = value as Long
                    key.startsWith("y_")-> ptzCoord.y = value as Long
                    key.startsWith("electronic_zoom_")->ptzCoord.electronicZoom = value as Float
                    // Each flag is true only for a stored Long of exactly 1; a value of 0, 2 or -1
                    // gives false.
                    key.startsWith("show_key_zone_")-> ptzCoord.showKeyZone = (value as Long)==1L
                    key.startsWith("ptz_move_")-> ptzCoord.ptzMove = (value as Long)==1L
                    key.startsWith("with_ptz_")-> ptzCoord.withPtz = (value as Long)==1L
                }
                ptzCoordMap[layerName] = ptzCoord
            }
        }
    } catch (e: Exception) {
       RaltaraLogUtils.e("MediaData","ptzCoords error:${e.message}")
    }
    ptzCoordMap.forEach { entry ->
        ptzCoordList.add(entry.value)
    }
    return ptzCoordList
}

/**
 * Builds one VideoFormat per suffix of the video_* keys, keyed by a StreamInfo made from that
 * suffix. Entries merge only if StreamInfo instances built from equal suffixes compare equal as
 * map keys.
 */
fun MediaData.videoFormat(): Map<StreamInfo, VideoFormat> {
    val svcMap = mutableMapOf<StreamInfo,VideoFormat>()
    try {
        map.forEach { entry ->
            val key = entry.key
            val value = entry.value
            var layerName = ""
            when {
                key.startsWith("video_width_") -> layerName = key.replace("video_width_", "")
                key.startsWith("video_height_") -> layerName = key.replace("video_height_", "")
                key.startsWith("video_codec_id_") -> layerName = key.replace("video_codec_id_", "")
                key.startsWith("video_frame_rate_") -> layerName = key.replace("video_frame_rate_", "")
                key.startsWith("video_pixel_format_") -> layerName = key.replace("video_pixel_format_", "")
            }
            if (layerName.isNotEmpty()) {
                val streamInfo = StreamInfo(layerName)
                var aggregate = svcMap[streamInfo]
                if (aggregate == null) {
                    aggregate = VideoFormat()
                }
                when {
                    // A width stored as Int via setData throws here and ends the scan, so later
                    // keys are never read.
                    key.startsWith("video_width_")->aggregate.width = (value as Long).toInt()
                    key.startsWith("video_height_")->aggregate.height = (value as Long).toInt()
                    key.startsWith("video_codec_id_")->aggregate.codecId = VideoCodecId.transform((value as Long).toInt())
                    // frame rate arrives scaled by 1000
                    key.startsWith("video_frame_rate_")->aggregate.frameRate = (value as Long)/1000f
                    key.startsWith("video_pixel_format_")->aggregate.pixFmt = AVPixelFormat.transform((value as Long).toInt())
                }
                svcMap[streamInfo] = aggregate
            }
        }
    } catch (e: Exception) {
        // Unlike aiFeature and ptzCoords, this logs at info level; the formats merged before the
        // failure are still returned.
        RaltaraLogUtils.i("MediaData","videoFormat extract exception:$e")
    }
    return svcMap
}

/**
 * Uses the same suffix grouping as aiFeature over the rect_* keys, but returns bare GwRects keyed
 * by StreamInfo, so one set of rect entries feeds both functions.
 */
fun MediaData.videoRects(): Map<StreamInfo, GwRect> {
    val svcMap = mutableMapOf<StreamInfo, GwRect>()
    try {
        map.forEach { entry ->
            val key = entry.key
            val value = entry.value
            var layerName = ""
            when {
                key.startsWith("rect_x_") -> layerName = key.replace("rect_x_", "")
                key.startsWith("rect_y_") -> layerName = key.replace("rect_y_", "")
                key.startsWith("rect_w_") -> layerName = key.replace("rect_w_", "")
                key.startsWith("rect_h_") -> layerName = key.replace("rect_h_", "")
            }
            if (layerName.isNotEmpty()) {
                val streamInfo = StreamInfo(layerName)
                var aggregate = svcMap[streamInfo]
                if (aggregate == null) {
                    aggregate = GwRect()
                }
                when {
                    key.startsWith("rect_x_")->aggregate.left = (value as Long).toInt()
                    key.startsWith("rect_y_") -> aggregate.top = (value as Long).toInt()
                    // Right uses the stored x for the same suffix, whichever is visited first.
                    key.startsWith("rect_w_") -> aggregate.right = (value as Long).toInt()+((this@videoRects.map["rect_x_$layerName"] as? Long) ?: 0L).toInt()
                    // Bottom is the height plus the stored y for the same suffix, for example y=20
                    // and h=50 give 70; a missing or non-Long y counts as 0.
                    key.startsWith("rect_h_") -> aggregate.bottom = (value as Long).toInt()+((this@videoRects.map["rect_y_$layerName"] as? Long) ?: 0L).toInt()
                }
                svcMap[streamInfo] = aggregate
            }
        }
    } catch (e: Exception) {
        // A cast failure stops the scan, and the rectangles merged so far are returned.
        RaltaraLogUtils.i("MediaData","videoFormat extract exception:$e")
    }
    return svcMap
}
