/*
 * Stores a Duration in a Room column as "UNIT:value". For example, unit name U with value 5
 * becomes "U:5". Null or empty text reads back as null.
 */
package com.selvevik.data.db.common.converter

import androidx.room.TypeConverter

import com.selvevik.common.Duration

class DurationConverter {

    @TypeConverter
    fun toDuration(string: String?): Duration? {
        if (string.isNullOrEmpty()) return null
        // Destructuring needs at least two parts, so text without a separator throws. An unknown
        // unit name makes valueOf throw, and a non-numeric value makes toLong throw.
        val (type, time) = string.split(DURATION_SEPARATOR)
        return Duration(Duration.Unit.valueOf(type), time.toLong())
    }

    @TypeConverter
    fun toString(type: Duration?): String? {
        return type?.let { it.unit.name + DURATION_SEPARATOR + it.value }
    }

    private companion object {
        const val DURATION_SEPARATOR = ":"
    }
}
