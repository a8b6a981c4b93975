/*
 * Event registration body; description, eventType and status are all required strings with no
 * defaults.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterEventRequest (
    @Json(name = "description")
    var description: String,
    @Json(name = "eventType")
    var eventType: String,
    @Json(name = "status")
    var status: String,
    )
