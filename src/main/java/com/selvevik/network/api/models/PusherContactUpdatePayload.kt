/*
 * Moshi model carrying the updated contact from a contact-update event.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherContactUpdatePayload(
    @Json(name = "contact")
    val contact: Contact
)
