/*
 * Room converter that stores RecentlyFoundItemDto.Type as its enum name. A stored name not in the
 * enum reads back as USER rather than failing, so such rows still load.
 */
package com.selvevik.data.db.app.converter

import androidx.room.TypeConverter

import com.selvevik.data.db.app.dto.RecentlyFoundItemDto

class RecentlyItemFoundTypeConverter {

    @TypeConverter
    fun toType(string: String): RecentlyFoundItemDto.Type {
        return try {
            RecentlyFoundItemDto.Type.valueOf(string)
        } catch (e: IllegalArgumentException) {
            RecentlyFoundItemDto.Type.USER
        }
    }

    @TypeConverter
    fun fromType(type: RecentlyFoundItemDto.Type): String {
        return type.name
    }

}
