/*
 * Models push notification payloads as a sealed hierarchy of three kinds, serialized through a
 * dedicated serializer. SimplePush and its Content keep raw JSON fields private and expose decoded
 * views: bitmask longs become EventType sets and the type string becomes a Subtype.
 */
package com.gw.gwiotapi.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = PushDataSerializer::class)
sealed class PushData {
    @Serializable
    data class DevAlmTrg(
        @SerialName("DevId")
        val deviceId: String,
        @SerialName("EvtId")
        val evtId: String,
        @SerialName("TrgTime")
        val trgTime: Long,
        @SerialName("TrgType")
        val trgType: Long,
        @SerialName("DevCfg")
        val devCfg: Int,
    ) : PushData()

    @Serializable
    data class MsgCenter(
        val showOption: Int,
        val tag: String,
        val title: String,
        val topic: String,
        val type: Int,
        val url: String,
    ) : PushData()

    @Serializable
    data class SimplePush(
        val deviceId: String,
        @SerialName("pushType")
        private val longPushType: Long,
        val pushTime: Long,
        val pushContent: Content,
    ) : PushData() {

        /**
         * Decoded again on every read, so the set always reflects the stored bitmask.
         */
        val pushType: Set<EventType>
            get() = EventType.parse(longPushType)

        @Serializable
        data class Content(
            @SerialName("Type")
            private val typeStr: String,
            val value: String,
            val flag: Int,
            @SerialName("alarmType")
            private val alarmTypeLong: Long?,
            val alarmId: String?,
        ) {
            val type: Subtype
                get() = Subtype.parse(typeStr)

            // A missing alarmType field stays null here rather than becoming an empty set, so
            // callers can tell "absent" from "no bits set".
            val alarmType: Set<EventType>?
                get() = if (alarmTypeLong == null) null else EventType.parse(alarmTypeLong!!)

            enum class Subtype(val value: String) {
                Event("event"),
                Unknown("Unknown");

                companion object {
                    /**
                     * Matching is exact and case-sensitive. Any string not listed, such as
                     * "Event", falls back to Unknown instead of throwing.
                     */
                    fun parse(value: String): Subtype {
                        return entries.firstOrNull { it.value == value } ?: Unknown
                    }
                }
            }
        }

        /**
         * Each value is a single bit, so one Long can carry several event types at once.
         */
        enum class EventType(val value: Long) {
            Motion(0x1),
            Human(0x2),
            Volume(0x4),
            Linkage(0x8),
            AiFace(0x10),
            PressCall(0x40),
            FromCloud(0x80),
            VideoBit(0x8000),
            Infrared(0x10000),
            Doorbell(0x20000),
            Keyboard(0x40000),
            Urgent(0x80000),
            Pet(0x100000),
            Car(0x200000),
            UnUse(0x400000),
            BabyCry(0x800000),
            FireCheck(0x1_000_000),
            SmokeCheck(0x2_000_000),

            /**
             * These start above bit 31, which is why the mask is a Long rather than an Int.
             */
            LowBattery(0x1_0000_0000),
            DeviceOffLine(0x2_0000_0000),
            SavePower(0x4_0000_0000),
            ChangeNotSleep(0x8_0000_0000),
            DeviceShutdown(0x10_0000_0000),
            DevicePowerOn(0x20_0000_0000),

            CommonPushType(0x40_0000_0000),
            ;

            companion object {
                /**
                 * Returns every entry whose bit is set. For example, 0x3 gives {Motion, Human}.
                 * Unlisted bits are ignored, and 0 gives an empty set.
                 */
                fun parse(value: Long): Set<EventType> {
                    return entries.filter { it.value and value != 0L }.toSet()
                }
            }
        }
    }
}
