/*
 * A key with typed value slots (boolean, string, Long date, int), each nullable and defaulting to
 * null, so readers must check which slot holds a value.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SegmentProperty(
    @Json(name = "key")
    val key: String? = null,
    @Json(name = "booleanValue")
    val booleanValue: Boolean? = null,
    @Json(name = "stringValue")
    val stringValue: String? = null,
    @Json(name = "dateValue")
    val dateValue: Long? = null,
    @Json(name = "intValue")
    val intValue: Int? = null,
)
