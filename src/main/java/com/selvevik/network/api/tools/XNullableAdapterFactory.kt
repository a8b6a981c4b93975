/*
 * Gives values annotated with XNullable an adapter that keeps JSON nulls explicit. On read it
 * peeks for a null token, and otherwise delegates to the next adapter Moshi finds for the type
 * without XNullable. On write it emits null even when the writer skips nulls, and delegates
 * non-null values the same way.
 */
package com.selvevik.network.api.tools

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class XNullableAdapterFactory : JsonAdapter.Factory {
    override fun create(
        type: Type,
        annotations: Set<Annotation>,
        moshi: Moshi
    ): JsonAdapter<*>? =
        annotations.find { it is XNullable }?.let {
            object : JsonAdapter<Any?>() {
                override fun fromJson(reader: JsonReader): Any? =
                    if (reader.peek() != JsonReader.Token.NULL) moshi.nextAdapter<Any?>(this@XNullableAdapterFactory, type, removeXNullableAnnotation(annotations))?.fromJson(reader) else reader.nextNull()
                override fun toJson(writer: JsonWriter, value: Any?) {
                    if (value == null) {
                        // Write an explicit null even when the writer skips nulls
                        val prev = writer.serializeNulls
                        writer.serializeNulls = true
                        writer.nullValue()
                        // Restoring the earlier setting limits the forced null to this one value.
                        writer.serializeNulls = prev
                    } else {
                        moshi.nextAdapter<Any?>(this@XNullableAdapterFactory, type, removeXNullableAnnotation(annotations))?.toJson(writer, value)
                    }
                }
            }
        }

    /**
     * Strips XNullable so the delegate lookup requests the type with only its remaining
     * annotations.
     */
    internal fun removeXNullableAnnotation(
        annotations: Set<Annotation>
    ) : MutableSet<out Annotation> = annotations.filter { it !is XNullable }.toMutableSet()
}
