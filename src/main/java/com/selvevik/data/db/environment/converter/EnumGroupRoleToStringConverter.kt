/*
 * Lets Room store GroupRoleDto values as their enum constant names and read them back through
 * valueOf.
 */
package com.selvevik.data.db.environment.converter

import androidx.room.TypeConverter
import com.selvevik.data.db.environment.dto.GroupRoleDto

class EnumGroupRoleToStringConverter {

    @TypeConverter
    fun toType(string: String): GroupRoleDto {
        return try {
            GroupRoleDto.valueOf(string)
        } catch (e: IllegalArgumentException) {
            // A stored name that matches no constant reads back as USER instead of throwing.
            GroupRoleDto.USER
        }
    }

    @TypeConverter
    fun fromType(type: GroupRoleDto): String {
        return type.name
    }

}
