/*
 * Moshi model carrying the contact reported by a contact-joined event.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherContactJoinedPayload(
    @Json(name = "contact")
    val contact: Contact
)
