/*
 * Moshi-mapped payload for a deleted-messages notification. Every field is nullable with a null
 * default, so any key missing from the JSON decodes as null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * The idToPosition keys are strings while the positions are Long values.
 */
data class MessageDeletedNotification(
    @Json(name = "workspaceId") val workspaceId: Long? = null,
    @Json(name = "userId") val userId: Long? = null,
    @Json(name = "serverOrigin") val serverOrigin: String? = null,
    @Json(name = "groupId") val groupId: Long? = null,
    @Json(name = "idToPosition") val idToPosition: Map<String, Long>? = null, // id: position
    @Json(name = "completely") val completely: Boolean? = null
)
