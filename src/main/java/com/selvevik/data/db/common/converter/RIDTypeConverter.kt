/*
 * Maps a general RID to and from its URI string for Room. Null stays null, and an RID whose toUri
 * yields null is stored as null. The instance must be supplied to the database builder.
 */
package com.selvevik.data.db.common.converter

import android.net.Uri

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter

import com.selvevik.common.RID
import com.selvevik.common.ktx.toRID
import com.selvevik.common.ktx.toUri

@ProvidedTypeConverter
class RIDTypeConverter {

    @TypeConverter
    fun fromString(value: String?): RID? {
        return value?.let { Uri.parse(it).toRID() }
    }

    @TypeConverter
    fun toString(value: RID?): String? {
        return value?.let { it.toUri()?.toString() }
    }
}
