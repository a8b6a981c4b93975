/*
 * Stores a list of longs as one comma-joined column, for example [3, 14, 15] as "3,14,15".
 */
package com.selvevik.data.db.environment.converter

import androidx.room.TypeConverter

class ListLongToStringConverter {

    @TypeConverter
    fun toList(string: String?): List<Long>? {
        if (string == null || string.isEmpty()) {
            return null
        }
        // A piece that is not a number makes toLong throw.
        return string.split(",").map { it.toLong() }
    }

    @TypeConverter
    fun fromList(list: List<Long>?): String? {
        // Empty lists are saved as null, so they read back as null, not as an empty list.
        if (list == null || list.isEmpty()) {
            return null
        }
        return list.joinToString(",")
    }

}
