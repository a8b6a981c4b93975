/*
 * Wraps one entry id, serialized under the JSON key entryId.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class VcsCallDeleteRequest(
    @Json(name = "entryId") val entryId: Long
)
