/*
 * Contact shared in a message, mapped by Moshi; every field is nullable and defaults to null when
 * its key is missing.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageMediaShareContact(
    @Json(name="userId")
    val userId: Long? = null,
    @Json(name="firstName")
    val firstName: String? = null,
    @Json(name="lastName")
    val lastName: String? = null,
    @Json(name="phoneNumber")
    val phoneNumber: Long? = null
)
