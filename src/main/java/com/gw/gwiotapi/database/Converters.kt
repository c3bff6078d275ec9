/*
 * Room type converters that store list, enum and flag-set fields of the entities as single TEXT or
 * INTEGER columns and read them back. Each write converter has a read counterpart. Any change to
 * an encoding changes how rows already on disk read back.
 */
package com.gw.gwiotapi.database

import androidx.room.TypeConverter
import com.gw.gwiotapi.entities.Device
import com.gw.gwiotapi.entities.ProductInfo
import com.gw.gwiotapi.entities.Solution

internal class Converters {
    @TypeConverter
    fun stringListToString(list: List<String>): String = list.joinToString(",")

    /**
     * An empty list is stored as "" and reads back empty. Items that contain a comma come back
     * split apart.
     */
    @TypeConverter
    fun stringToStringList(value: String): List<String> = if (value.isEmpty()) emptyList() else value.split(",")

    /**
     * Stores the enum position plus one, so the first entry is 1. Reordering or inserting entries
     * changes what stored numbers mean.
     */
    @TypeConverter
    fun relationToInt(relation: Device.Relation): Int = relation.ordinal + 1

    /**
     * Reverses relationToInt: 1 reads as the first entry, while 0, negatives or numbers past the
     * last entry fall back to Master.
     */
    @TypeConverter
    fun intToRelation(value: Int): Device.Relation = Device.Relation.entries.getOrNull(value - 1) ?: Device.Relation.Master

    @TypeConverter
    fun solutionToString(solution: Solution): String = solution.raw

    /**
     * A raw string that no Solution matches reads back as JALVOVEL rather than failing.
     */
    @TypeConverter
    fun stringToSolution(value: String): Solution = Solution.findByRaw(value) ?: Solution.JALVOVEL

    @TypeConverter
    fun productBindTypeToInt(type: ProductInfo.BindType): Int = type.rawValue

    @TypeConverter
    fun productBindTypeSetToInt(set: Set<ProductInfo.BindType>): Int =
            set.fold(0) { m, it -> m or it.rawValue }

    /**
     * Keeps only the first type that parse yields, and gives Unknown when parse yields nothing.
     */
    @TypeConverter
    fun intToProductBindType(value: Int): ProductInfo.BindType =
            intToProductBindTypeSet(value).firstOrNull() ?: ProductInfo.BindType.Unknown

    @TypeConverter
    fun intToProductBindTypeSet(value: Int): Set<ProductInfo.BindType> =
            ProductInfo.BindType.parse(value)

    @TypeConverter
    fun intToProductDeviceFeatureTypeSet(value: Int): Set<ProductInfo.DeviceFeature> =
            ProductInfo.DeviceFeature.parse(value)

    @TypeConverter
    fun productDeviceFeatureTypeSetToInt(set: Set<ProductInfo.DeviceFeature>): Int =
            set.fold(0) { m, it -> m or it.rawValue }
}
