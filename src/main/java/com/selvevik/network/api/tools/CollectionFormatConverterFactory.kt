/*
 * Supplies Retrofit string converters for String or List parameters marked with CSV, SSV, TSV or
 * PIPES, joining list items with the matching separator. stringConverter takes the delimiter from
 * the first such annotation and returns a CollectionFormatConverter for it. Other types, or
 * parameters without one of these annotations, get null, so Retrofit moves on to the next factory.
 */
package com.selvevik.network.api.tools

import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class CollectionFormatConverterFactory : Converter.Factory() {
    override fun stringConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit) : Converter<*, String>? {
        val rawType = getRawType(type)
        var delimiter: String ? = null
        if (String::class.java == rawType) {
            for (annotationEntry in annotations) {
                if (annotationEntry is CSV)
                    delimiter = ","
                else if (annotationEntry is SSV)
                    delimiter = " "
                else if (annotationEntry is TSV)
                    delimiter = "\t"
                else if (annotationEntry is PIPES)
                    delimiter = "|"

                // Returns on the first annotation that sets a delimiter, so if both CSV and PIPES
                // are present, the one earlier in the array wins.
                if (delimiter != null)
                    return CollectionFormatConverter(delimiter)
            }
        } else if (List::class.java == rawType) {
            for (annotationEntry in annotations) {
                if (annotationEntry is CSV)
                    delimiter = ","
                else if (annotationEntry is SSV)
                    delimiter = " "
                else if (annotationEntry is TSV)
                    delimiter = "\t"
                else if (annotationEntry is PIPES)
                    delimiter = "|"

                if (delimiter != null)
                    return CollectionFormatConverter(delimiter)
            }
        }
        return null
    }

    private class CollectionFormatConverter(private val separator : String) : Converter<Any, String> {
        override fun convert(value: Any) : String? {
            when (value) {
                is String -> return value
                is List<*> -> {
                    // Items are joined by their toString(), so listOf(1, 2, 3) under PIPES becomes
                    // "1|2|3".
                    return value.joinToString(separator)
                }
                else -> throw RuntimeException("Unsupported type")
            }
        }
    }
}
