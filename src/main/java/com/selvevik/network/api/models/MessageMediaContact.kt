/*
 * Shared contact whose every field is optional and null by default, so any subset may arrive.
 * phoneNumber is a Long, not a string.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageMediaContact(
    @Json(name = "userId") val userId: Long? = null,
    @Json(name = "firstName") val firstName: String? = null,
    @Json(name = "lastName") val lastName: String? = null,
    @Json(name = "phoneNumber") val phoneNumber: Long? = null,
)
