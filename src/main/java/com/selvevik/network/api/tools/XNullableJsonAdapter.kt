/*
 * Base for adapters that read a JSON string or null: a null token gives null, and any other value
 * goes through the subclass's fromNonNullString.
 */
package com.selvevik.network.api.tools

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

abstract class XNullableJsonAdapter<T> : JsonAdapter<T>() {

    override fun fromJson(reader: JsonReader): T? =
        if (reader.peek() != JsonReader.Token.NULL) fromNonNullString(reader.nextString()) else reader.nextNull()

    abstract fun fromNonNullString(nextString: String) : T?
}
