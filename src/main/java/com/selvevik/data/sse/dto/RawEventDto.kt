/*
 * An event as received, with an optional id and unparsed type and data strings.
 */
package com.selvevik.data.sse.dto

data class RawEventDto(
    val id: Long?,
    val type: String,
    val data: String
)
