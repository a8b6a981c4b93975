/*
 * Room converter that stores AuthWayTypeDto as its enum name. Any stored name no longer in the
 * enum reads back as UNKNOWN instead of throwing.
 */
package com.selvevik.data.db.app.converter

import androidx.room.TypeConverter

import com.selvevik.data.db.app.dto.AuthWayTypeDto

class AuthWayTypeConverter {

    @TypeConverter
    fun toType(string: String): AuthWayTypeDto {
        return try {
            AuthWayTypeDto.valueOf(string)
        } catch (e: IllegalArgumentException) {
            return AuthWayTypeDto.UNKNOWN
        }
    }

    @TypeConverter
    fun fromType(type: AuthWayTypeDto): String {
        return type.name
    }

}
