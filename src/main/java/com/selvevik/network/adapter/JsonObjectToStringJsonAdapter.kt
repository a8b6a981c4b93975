package com.selvevik.network.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

/**
 * Reads a JSON value as a raw string: string tokens as their value, anything else as its JSON source.
 */
class JsonObjectToStringJsonAdapter {
    /**
     * Emits the text as a JSON string value, not as raw JSON.
     */
    @ToJson
    fun toJson(@JsonString s: String): String {
        return s
    }

    @FromJson
    @JsonString
    fun fromJson(reader: JsonReader, adapter: JsonAdapter<Any>): String {
        // Example: {"a":1} yields the string {"a":1}, and the token "x" yields x.
        return when (reader.peek()) {
            JsonReader.Token.STRING -> reader.nextString()
            else -> reader.nextSource().readUtf8()
        }
    }
}
