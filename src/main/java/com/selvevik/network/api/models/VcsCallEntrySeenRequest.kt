/*
 * Request body carrying one call-entry id, written under the JSON key seenEntryId.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class VcsCallEntrySeenRequest(
    @Json(name = "seenEntryId")
    val seenEntryId: Long
)
