/*
 * Converts RID values to and from their URI string form for Room. Separate read converters let
 * columns typed LocalRID or RemoteRID get the matching subtype, while writing takes any RID.
 * @ProvidedTypeConverter means Room uses an instance supplied to the database builder instead of
 * creating one itself.
 */
package com.selvevik.data.db.common.converter

import android.net.Uri

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter

import com.selvevik.common.LocalRID
import com.selvevik.common.RID
import com.selvevik.common.RemoteRID
import com.selvevik.common.ktx.toLocalRID
import com.selvevik.common.ktx.toRemoteRID
import com.selvevik.common.ktx.toUri

@ProvidedTypeConverter
class RIDSubtypeConverter {

    @OptIn(ExperimentalStdlibApi::class)
    @TypeConverter
    fun fromStringToLocal(value: String?): LocalRID? {
        return value?.let { Uri.parse(it).toLocalRID() }
    }

    @OptIn(ExperimentalStdlibApi::class)
    @TypeConverter
    fun fromStringToRemote(value: String?): RemoteRID? {
        return value?.let { Uri.parse(it).toRemoteRID() }
    }

    @TypeConverter
    fun toString(value: RID?): String? {
        // Null input, or an RID whose toUri yields null, is stored as null.
        return value?.toUri()?.toString()
    }
}
