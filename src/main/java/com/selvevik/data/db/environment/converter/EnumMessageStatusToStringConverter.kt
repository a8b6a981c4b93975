/*
 * Lets Room store MessageDto.Status values as their constant names and read them back through
 * valueOf.
 */
package com.selvevik.data.db.environment.converter

import androidx.room.TypeConverter
import com.selvevik.data.db.environment.dto.message.MessageDto

class EnumMessageStatusToStringConverter {

    @TypeConverter
    fun toType(string: String): MessageDto.Status {
        return try {
            MessageDto.Status.valueOf(string)
        } catch (e: IllegalArgumentException) {
            // An unrecognised stored name reads back as FAILED, so a bad row never crashes the
            // query.
            MessageDto.Status.FAILED
        }
    }

    @TypeConverter
    fun fromType(type: MessageDto.Status): String {
        return type.name
    }

}
