/*
 * Room converter that stores ContactEstablishType as its enum name. Reading a name that is not a
 * current constant throws IllegalArgumentException from valueOf.
 */
package com.selvevik.data.db.app.converter

import androidx.room.TypeConverter

import com.selvevik.data.db.app.dto.contact.ContactEstablishType

class EnumContactEstablishTypeToStringConverter {

    @TypeConverter
    fun toType(string: String): ContactEstablishType {
        return ContactEstablishType.valueOf(string)
    }

    @TypeConverter
    fun fromType(type: ContactEstablishType): String {
        return type.name
    }

}
