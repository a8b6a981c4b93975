/*
 * Moshi-mapped link attached to a message, with url and title required.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Optional fields default to null; disabled stays null, not false, when not given.
 */
data class MessageLink(
    @Json(name = "url")
    val url: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "description")
    val description: String? = null,

    @Json(name = "icon")
    val icon: ResourceRef? = null,
    @Json(name = "image")
    val image: ResourceRef? = null,

    @Json(name = "disabled")
    val disabled: Boolean? = null,
)
