/*
 * Sends group, message and pin IDs, all Long, as one JSON request body.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class UnpinMessageRequest(@Json(name = "groupId") val groupId: Long,
                               @Json(name = "messageId") val messageId: Long,
                               @Json(name = "pinId") val pinId: Long)
