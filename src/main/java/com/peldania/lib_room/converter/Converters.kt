/*
 * Lets Room store Date fields as epoch-millisecond Long values and read them back, with null
 * passing through unchanged both ways.
 */
package com.peldania.lib_room.converter

import androidx.room.TypeConverter
import java.util.Date

/**
 * 功能：Room 运行时在 entity 的字段中无法使用某些类型，此时可以使用@TypeConverter注解的转换器对其进行转换
 */
class Converters {

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time?.toLong()
    }

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }
}
