/*
 * Response holding the contact list; the list itself is nullable and defaults to null, not empty.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class ContactsResponse(
    @Json(name = "contacts") val contacts: List<Contact>? = null
)
