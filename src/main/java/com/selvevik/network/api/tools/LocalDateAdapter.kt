/*
 * Reads and writes LocalDate as ISO year-month-day JSON strings, with the XNullableJsonAdapter
 * base consuming null tokens before parsing.
 */
package com.selvevik.network.api.tools

import com.squareup.moshi.JsonWriter
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class LocalDateAdapter : XNullableJsonAdapter<LocalDate>() {
    private val formatter = DateTimeFormatter.ISO_LOCAL_DATE

    /**
     * Accepts only ISO year-month-day text; anything else throws DateTimeParseException.
     */
    override fun fromNonNullString(nextString: String) : LocalDate = LocalDate.parse(nextString, formatter)

    override fun toJson(writer: JsonWriter, value: LocalDate?) {
        // Writing with the same formatter the parser uses lets output read back unchanged, while a
        // null date becomes an explicit JSON null.
        value?.run { writer.value(format(formatter)) } ?: writer.nullValue()
    }
}
