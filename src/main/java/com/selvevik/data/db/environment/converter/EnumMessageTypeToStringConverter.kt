/*
 * Lets Room store MessageDto.Type values as their constant names and read them back through
 * valueOf.
 */
package com.selvevik.data.db.environment.converter

import androidx.room.TypeConverter
import com.selvevik.data.db.environment.dto.message.MessageDto

class EnumMessageTypeToStringConverter {

    @TypeConverter
    fun toType(string: String): MessageDto.Type {
        return try {
            MessageDto.Type.valueOf(string)
        } catch (e: IllegalArgumentException) {
            // An unrecognised stored name reads back as TEXT, so a bad row never crashes the
            // query.
            MessageDto.Type.TEXT
        }
    }

    @TypeConverter
    fun fromType(type: MessageDto.Type): String {
        return type.name
    }

}
