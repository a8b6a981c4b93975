/*
 * Identifies, by id alone, a call entry that has been deleted.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherVcsCallEntryDeletedPayload(
    @Json(name = "callEntryId")
    val callEntryId: Long
)
