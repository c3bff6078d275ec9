/*
 * Describes one product model as a Room row keyed by pid and model together, so one pid can hold
 * several models. Integer bit masks decode into sets of device features and bind types, and
 * `BindType` can encode a set back to a mask. The free-seconds policy is kept as a raw JSON string
 * column and parsed into `FreeSecs`, which gives a per-region number of seconds.
 */
package com.gw.gwiotapi.entities

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.TypeConverters

import com.gw.gwiotapi.database.Converters
import com.gw.gwiotapi.log.Log

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * Columns of types Room cannot store natively, such as `Solution`, the enum sets and `BindType`,
 * go through `Converters`.
 */
@Entity(primaryKeys = ["pid", "model"])
@TypeConverters(Converters::class)
data class ProductInfo(
    @ColumnInfo(name = "pid") val pid: String,

    @ColumnInfo(name = "solution") val solution: Solution,

    @ColumnInfo(name = "bind_solution", defaultValue = "jalvovel") val bindSolution: Solution,

    @ColumnInfo(name = "model") val model: String,

    @ColumnInfo(name = "name") val name: String,

    @ColumnInfo(name = "ble_mid", defaultValue = "0") val bleMID: Int,

    @ColumnInfo(name = "ble_pid", defaultValue = "0") val blePID: Int,

    @ColumnInfo(name = "image_url") val imageUrl: String,
    @ColumnInfo(name = "image_url_a") val imageUrlA: String,
    @ColumnInfo(name = "image_url_c") val imageUrlC: String,
    @ColumnInfo(name = "image_url_d") val imageUrlD: String,
    @ColumnInfo(name = "manufacturer") val manufacturer: String,
    @ColumnInfo(name = "is_support_5g_wifi") val isSupport5GWifi: Boolean,

    @ColumnInfo(name = "device_features") val deviceFeatures: Set<DeviceFeature>,

    @ColumnInfo(name = "support_bind_types") val supportBindTypes: Set<BindType>,

    @ColumnInfo(name = "first_priority_bind_type") val firstPriorityBindType: BindType,

    @ColumnInfo(name = "bind_guide_url_path") val bindGuideUrlPath: String,

    @Embedded(prefix = "multi_") val multiButtonConfig: MultiButtonConfig,

    @ColumnInfo(name = "number_of_views", defaultValue = "1") val numberOfViews: Int,

    @ColumnInfo(name = "ios_min_version", defaultValue = "1.0.0") val iOSMinVersion: String,
    @ColumnInfo(name = "android_min_version", defaultValue = "1.0.0") val androidMinVersion: String,

    @ColumnInfo(name = "free_secs", defaultValue = "") val rawFreeSecs: String,
    @ColumnInfo(name = "raw_json", defaultValue = "") val rawJson: String
) {

    // Not stored: built once from `rawFreeSecs` when the object is created, so later changes to
    // its var fields never reach `rawFreeSecs`.
    @Ignore val freeSecs: FreeSecs = FreeSecs(rawFreeSecs)

    enum class DeviceFeature(val rawValue: Int) {
        FourG(0x1 shl 0),
        Duo(0x1 shl 1),
        AI(0x1 shl 2);

        companion object {
            fun parse(value: Int): Set<DeviceFeature> {
                // A feature is included when its bit is set in `value`; for example 5 (binary 101)
                // gives FourG and AI.
                return entries.filter { it.rawValue and value > 0 }.toSet()
            }
        }
    }

    // Each value is a single bit, and bit 12 has no entry, so that bit is dropped when parsing.
    enum class BindType(val rawValue: Int) {
        Unknown(0x0),
        SmartLink(0x1 shl 0),
        SoundWave(0x1 shl 1),
        AP(0x1 shl 2),
        SimpleConfig(0x1 shl 3),
        Bluetooth(0x1 shl 4),
        QRCode(0x1 shl 5),
        FourG(0x1 shl 6),
        SoundWaveV2(0x1 shl 7),
        WiFi(0x1 shl 8),
        WiFi5G(0x1 shl 9),
        FourGAPN(0x1 shl 10),
        FourGPriority(0x1 shl 11),
        FourGOutSideCard(0x1 shl 13),
        FourGInsideCard(0x1 shl 14),
        Wired(0x1 shl 15);

        companion object {
            fun parse(value: Int): Set<BindType> {
                // `Unknown` has raw value 0, so `and` with it is always 0 and it is never
                // returned; `parse(0)` gives an empty set.
                return entries.filter { it.rawValue and value > 0 }.toSet()
            }

            /**
             * Reverse of `parse`: ORs the bits together, so duplicates and `Unknown` add nothing;
             * for example {AP, QRCode} gives 4 or 32 = 36.
             */
            fun toInt(bindTypes: Collection<BindType>): Int {
                var value = 0
                bindTypes.forEach { type ->
                    value = value or type.rawValue
                }
                return value
            }
        }
    }

    // Embedded with prefix "multi_", so its columns are stored as multi_light_url, multi_dark_url
    // and so on; every field may be null.
    data class MultiButtonConfig(
        @ColumnInfo(name = "light_url") val lightUrl: String?,
        @ColumnInfo(name = "dark_url") val darkUrl: String?,
        @ColumnInfo(name = "power_light_url") val powerLightUrl: String?,
        @ColumnInfo(name = "power_dark_url") val powerDarkUrl: String?,
        @ColumnInfo(name = "call_light_url") val callLightUrl: String?,
        @ColumnInfo(name = "call_dark_url") val callDarkUrl: String?
    )


    data class FreeSecs(
        // 不在 regions4 / regions8 中的地区使用该值
        // 如果无法解析, 将使用 DEFAULT
        var default: Int?,
        // free_secs 中的 four: 逗号分隔的地区, 这些地区为 4 秒
        var regions4: List<String>? = null,
        // free_secs 中的 eight: 逗号分隔的地区, 这些地区为 8 秒
        var regions8: List<String>? = null
    ) {
        /**
         * Starts from `DEFAULT`, but valid JSON without a usable "default" sets `default` to null,
         * which `secsOf` then resolves to `DEFAULT`. Fields are assigned in order, so if a later
         * key throws, earlier assignments remain. The error is logged, not rethrown.
         */
        constructor(raw: String) : this(DEFAULT) {
            if (raw.isNotBlank()) {
                try {
                    Json.decodeFromString<JsonObject>(raw).let { obj ->
                        // default: <整数值>
                        default = obj["default"]?.jsonPrimitive?.contentOrNull?.toIntOrNull()

                        // four / eight: 字符串，逗号分隔
                        regions4 =
                            obj["four"]?.jsonPrimitive?.contentOrNull?.split(",")?.filter { it.isNotBlank() }

                        regions8 =
                            obj["eight"]?.jsonPrimitive?.contentOrNull?.split(",")
                                ?.filter { it.isNotBlank() }
                    }
                } catch (e: Exception) {
                    Log.e(msg = "Failed to parse FreeSecs: $raw, error: ${e.message}")
                }
            }
        }

        /**
         * regions8 is checked before regions4, so a region listed in both gets 8. Matching ignores
         * case, but list entries are not trimmed. Example: {"default":"6","eight":"jp"} gives 8
         * for "JP" and 6 for "us".
         */
        fun secsOf(region: String): Int {
            // 在 regions8 中
            if (regions8?.map { it.lowercase() }?.contains(region.lowercase()) == true) {
                return 8
            }

            // 在 regions4 中
            if (regions4?.map { it.lowercase() }?.contains(region.lowercase()) == true) {
                return 4
            }

            // 默认值
            return default ?: DEFAULT
        }

        companion object {
            @Suppress("MemberVisibilityCanBePrivate")
            const val DEFAULT = 4
        }
    }
}
