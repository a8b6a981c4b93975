/*
 * Request body naming a group and the id of its last message, both held as Long.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class ConfirmMessageReadRequest(
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "lastMessageId") val lastMessageId: Long
)
