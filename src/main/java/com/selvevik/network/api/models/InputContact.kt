/*
 * Moshi model of a contact with a required firstName and numeric phone; clientId and lastName
 * default to null when absent.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InputContact(
    @Json(name = "firstName")
    var firstName: String,
    @Json(name = "phone")
    var phone: Long,
    @Json(name = "clientId")
    var clientId: Long? = null,
    @Json(name = "lastName")
    var lastName: String? = null
)
