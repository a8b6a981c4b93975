/*
 * Base for Room converters that store a List<T> as one JSON array through Moshi, with each
 * subclass supplying the element class. Null and empty lists are both stored as null, so reading
 * back yields null rather than an empty list.
 */
package com.selvevik.data.db.common.converter

import androidx.room.TypeConverter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/*
 * Room TypeConverter
 */
abstract class ListConverter<T>(private val clazz: Class<T>) {

    /**
     * Built lazily, once per converter instance. The reflective Kotlin factory lets Moshi handle
     * Kotlin classes.
     */
    private val adapter: JsonAdapter<List<T>> by lazy {
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            .adapter(Types.newParameterizedType(List::class.java, clazz))
    }

    @TypeConverter
    fun fromJson(json: String?): List<T>? {
        return if (json.isNullOrEmpty()) null else adapter.fromJson(json)
    }

    @TypeConverter
    fun toJson(list: List<T>?): String? {
        return if (list.isNullOrEmpty()) null else adapter.toJson(list)
    }
}
