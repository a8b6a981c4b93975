/*
 * Turns enum values used as Retrofit string parameters into their wire names, taken from each
 * constant's Moshi @Json annotation. stringConverter gives the one shared EnumToValueConverter to
 * every enum Class and null to all other types.
 */
package com.selvevik.network.api.tools

import com.squareup.moshi.Json
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class EnumToValueConverterFactory : Converter.Factory() {

    override fun stringConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<*, String>? {
        return if (type !is Class<*>) {
            null
        } else if (type.isEnum) {
            enumConverter
        } else {
            null
        }
    }

    private val enumConverter = EnumToValueConverter()

    class EnumToValueConverter internal constructor() : Converter<kotlin.Any, String> {

        // Uses the constant's @Json name when present, otherwise its toString()
        override fun convert(enum: Any): String {
            return enum.let { value ->
                val enum = value as Enum<*>
                val name = enum.name
                // getField finds the public static field that backs the constant, and that field
                // is where the @Json annotation sits.
                val anno = value::class.java.getField(name).getAnnotation(Json::class.java)
                anno?.name ?: enum.toString()
            }
        }
    }
}
