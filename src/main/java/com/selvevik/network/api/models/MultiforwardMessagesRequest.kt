/*
 * Request body with a required source fromGroupId and optional lists of recipients, message ids
 * and secrets, each null by default.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MultiforwardMessagesRequest(
    @Json(name = "fromGroupId")
    val fromGroupId: Long,

    @Json(name = "recipients")
    val recipients: List<ForwardRecipient>? = null,

    @Json(name = "messageIds")
    val messageIds: List<Long>? = null,

    @Json(name = "secrets")
    val secrets: List<ForwardSecret>? = null,
)
