/*
 * Request body for rating call quality, serialized through a Moshi generated adapter.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Field names differ from the wire keys: terms is sent as status, comment as text, and device
 * defaults to android.
 */
@JsonClass(generateAdapter = true)
data class RateCallQualityRequest(
    @Json(name = "name")
    val name: String,
    @Json(name = "surname")
    val surname: String,
    @Json(name = "status")
    val terms: List<String>,
    @Json(name = "text")
    val comment: String,
    @Json(name = "device")
    val device: String = "android"
)
