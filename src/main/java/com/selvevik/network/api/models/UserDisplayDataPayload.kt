/*
 * Holds the same display details as UserDisplayData, but keyed by a single userId and with an
 * optional foundAt number.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * firstName and userId are required, and every other field stays null when it is absent from the
 * JSON.
 */
@JsonClass(generateAdapter = true)
data class UserDisplayDataPayload(

    @Json(name = "firstName")
    var firstName: String,

    @Json(name = "userId")
    var userId: Long,

    @Json(name = "bot")
    var bot: Boolean? = null,

    @Json(name = "description")
    var description: String? = null,

    @Json(name = "foundAt")
    var foundAt: Long? = null,

    @Json(name = "jobTitle")
    var jobTitle: String? = null,

    @Json(name = "lastName")
    var lastName: String? = null,

    @Json(name = "middleName")
    var middleName: String? = null,

    @Json(name = "photo")
    var photo: ResourceRef? = null,

)
