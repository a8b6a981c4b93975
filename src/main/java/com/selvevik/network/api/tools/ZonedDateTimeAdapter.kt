/*
 * Reads and writes ZonedDateTime as ISO date-time strings, with null handling inherited from
 * XNullableJsonAdapter.
 */
package com.selvevik.network.api.tools

import com.squareup.moshi.JsonWriter
import org.threeten.bp.DateTimeException
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class ZonedDateTimeAdapter : XNullableJsonAdapter<ZonedDateTime>() {
    private val formatter = DateTimeFormatter.ISO_DATE_TIME

    override fun fromNonNullString(nextString: String) : ZonedDateTime =
        try {
            ZonedDateTime.parse(nextString, formatter)
        } catch (e: DateTimeException) {
            // A local date-time with no offset or zone fails the zoned parse and is taken as UTC.
            LocalDateTime.parse(nextString, formatter).atZone(ZoneId.of("Z"))
        }

    override fun toJson(writer: JsonWriter, value: ZonedDateTime?) {
        value?.run { writer.value(format(formatter)) } ?: writer.nullValue()
    }
}
