/*
 * Moshi model carrying the contact named in a contact-delete event.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherContactDeletePayload(
    @Json(name = "contact")
    val contact: Contact
)
