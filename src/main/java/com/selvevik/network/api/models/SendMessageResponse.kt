/*
 * Models a JSON response carrying a required messageId, read as a non-nullable Long.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SendMessageResponse(
    @Json(name = "messageId")
    val messageId: Long
)
