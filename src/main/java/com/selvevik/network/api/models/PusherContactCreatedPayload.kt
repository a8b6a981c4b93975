/*
 * Moshi model holding the contact delivered with a contact-created event.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherContactCreatedPayload(
    @Json(name = "contact")
    val contact: Contact
)
