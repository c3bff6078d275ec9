/*
 * Maps a JSON response through Gson into a request id and a "data" object of 32 integer fields
 * named bit0 through bit31. The alarmTypes getter flattens that object into a list whose index
 * equals the bit number. It refills one shared backing list on every read, so a reference obtained
 * earlier changes when the getter runs again. Missing keys read as 0 because both classes have
 * no-argument constructors, which Gson calls before filling fields.
 */
package com.peldelia.iotplugin.entity

import com.google.gson.annotations.SerializedName

/**
 * If this object is serialized with Gson, deviceAlarmTypes is written out too, since it is neither
 * transient nor excluded.
 */
class StainInfoEntity{
    /**
     * The field is private and has no getter here, so only reflection such as Gson's field binding
     * reaches it.
     */
    @SerializedName("requestId")
    private var requestId: String? = null

    /**
     * The JSON key "data" lands in a field named result. Renaming the field is harmless, but
     * changing the annotation string breaks the mapping. A missing or null "data" leaves result
     * null and alarmTypes empty.
     */
    @SerializedName("data")
    private var result: Companion.Result? = null

    /**
     * Filled only by the alarmTypes getter, which clears it before refilling on each read.
     */
    private val deviceAlarmTypes: MutableList<Int> = ArrayList()

    // Appends bit0..bit31 of the result on every call
    val alarmTypes: List<Int>
        get() {
            // Each read returns 32 values in order bit0..bit31. With no result, nothing is added
            // and the list stays empty.
            deviceAlarmTypes.clear()
            // The repeated !! reads hold because no code in this class assigns result, so it
            // cannot turn null between the check and the reads within one call on one thread.
            if (result != null) {
                // Insertion order makes the list index equal the bit number. Example: data
                // {"bit2":1,"bit31":1} gives 32 entries, with index 2 and index 31 equal to 1 and
                // every other index 0.
                deviceAlarmTypes.add(result!!.bit0)
                deviceAlarmTypes.add(result!!.bit1)
                deviceAlarmTypes.add(result!!.bit2)
                deviceAlarmTypes.add(result!!.bit3)
                deviceAlarmTypes.add(result!!.bit4)
                deviceAlarmTypes.add(result!!.bit5)
                deviceAlarmTypes.add(result!!.bit6)
                deviceAlarmTypes.add(result!!.bit7)
                deviceAlarmTypes.add(result!!.bit8)
                deviceAlarmTypes.add(result!!.bit9)
                deviceAlarmTypes.add(result!!.bit10)
                deviceAlarmTypes.add(result!!.bit11)
                deviceAlarmTypes.add(result!!.bit12)
                deviceAlarmTypes.add(result!!.bit13)
                deviceAlarmTypes.add(result!!.bit14)
                deviceAlarmTypes.add(result!!.bit15)
                deviceAlarmTypes.add(result!!.bit16)
                deviceAlarmTypes.add(result!!.bit17)
                deviceAlarmTypes.add(result!!.bit18)
                deviceAlarmTypes.add(result!!.bit19)
                deviceAlarmTypes.add(result!!.bit20)
                deviceAlarmTypes.add(result!!.bit21)
                deviceAlarmTypes.add(result!!.bit22)
                deviceAlarmTypes.add(result!!.bit23)
                deviceAlarmTypes.add(result!!.bit24)
                deviceAlarmTypes.add(result!!.bit25)
                deviceAlarmTypes.add(result!!.bit26)
                deviceAlarmTypes.add(result!!.bit27)
                deviceAlarmTypes.add(result!!.bit28)
                deviceAlarmTypes.add(result!!.bit29)
                deviceAlarmTypes.add(result!!.bit30)
                deviceAlarmTypes.add(result!!.bit31)
            }
            // This is the live backing list, not a copy, so a caller's reference is refilled when
            // the getter runs again.
            return deviceAlarmTypes
        }

    companion object {
        const val ALARM_MOTION_DECT = 0
        const val ALARM_HUMAN = 1
        const val ALARM_VOLUME = 2
        const val ALARM_LINKAGE = 3
        const val ALARM_DOORBELL = 17
        const val ALARM_INFRARED = 16
        const val ALARM_KEYBOARD = 18
        const val ALARM_URGENT = 19

        /**
         * The class is declared inside the companion object, so code elsewhere names it
         * StainInfoEntity.Companion.Result, as the result field's type does.
         */
        class Result {
            /**
             * Each annotation repeats its field name, so the JSON key stays bitN even if the field
             * is renamed. The 0 initializer is the value a missing key leaves.
             */
            @SerializedName("bit0")
            val bit0 = 0

            @SerializedName("bit1")
            val bit1 = 0

            @SerializedName("bit2")
            val bit2 = 0

            @SerializedName("bit3")
            val bit3 = 0

            @SerializedName("bit4")
            val bit4 = 0

            @SerializedName("bit5")
            val bit5 = 0

            @SerializedName("bit6")
            val bit6 = 0

            @SerializedName("bit7")
            val bit7 = 0

            @SerializedName("bit8")
            val bit8 = 0

            @SerializedName("bit9")
            val bit9 = 0

            @SerializedName("bit10")
            val bit10 = 0

            @SerializedName("bit11")
            val bit11 = 0

            @SerializedName("bit12")
            val bit12 = 0

            @SerializedName("bit13")
            val bit13 = 0

            @SerializedName("bit14")
            val bit14 = 0

            @SerializedName("bit15")
            val bit15 = 0

            @SerializedName("bit16")
            val bit16 = 0

            @SerializedName("bit17")
            val bit17 = 0

            @SerializedName("bit18")
            val bit18 = 0

            @SerializedName("bit19")
            val bit19 = 0

            @SerializedName("bit20")
            val bit20 = 0

            @SerializedName("bit21")
            val bit21 = 0

            @SerializedName("bit22")
            val bit22 = 0

            @SerializedName("bit23")
            val bit23 = 0

            @SerializedName("bit24")
            val bit24 = 0

            @SerializedName("bit25")
            val bit25 = 0

            @SerializedName("bit26")
            val bit26 = 0

            @SerializedName("bit27")
            val bit27 = 0

            @SerializedName("bit28")
            val bit28 = 0

            @SerializedName("bit29")
            val bit29 = 0

            @SerializedName("bit30")
            val bit30 = 0

            @SerializedName("bit31")
            val bit31 = 0

            /**
             * Prints fields in string-sorted order (bit0, bit1, bit10 through bit19, then bit2,
             * bit20 and so on), not numeric order, so bit2 appears after bit19 in logs.
             */
            override fun toString(): String {
                return ("Result{"
                        + "bit0=" + bit0
                        + ", bit1=" + bit1
                        + ", bit10=" + bit10
                        + ", bit11=" + bit11
                        + ", bit12=" + bit12
                        + ", bit13=" + bit13
                        + ", bit14=" + bit14
                        + ", bit15=" + bit15
                        + ", bit16=" + bit16
                        + ", bit17=" + bit17
                        + ", bit18=" + bit18
                        + ", bit19=" + bit19
                        + ", bit2=" + bit2
                        + ", bit20=" + bit20
                        + ", bit21=" + bit21
                        + ", bit22=" + bit22
                        + ", bit23=" + bit23
                        + ", bit24=" + bit24
                        + ", bit25=" + bit25
                        + ", bit26=" + bit26
                        + ", bit27=" + bit27
                        + ", bit28=" + bit28
                        + ", bit29=" + bit29
                        + ", bit3=" + bit3
                        + ", bit30=" + bit30
                        + ", bit31=" + bit31
                        + ", bit4=" + bit4
                        + ", bit5=" + bit5
                        + ", bit6=" + bit6
                        + ", bit7=" + bit7
                        + ", bit8=" + bit8
                        + ", bit9=" + bit9
                        + '}')
            }
        }
    }
}
