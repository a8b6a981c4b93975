/*
 * Moshi maps this message payload by JSON name. The text, deletion time and deleter id are all
 * nullable and default to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageSystemDeleted (
        @Json(name = "messageText") val messageText: String? = null,
        @Json(name = "deletedOn") val deletedOn: Long? = null,
        @Json(name = "deletedBy") val deletedBy: Long? = null
)
