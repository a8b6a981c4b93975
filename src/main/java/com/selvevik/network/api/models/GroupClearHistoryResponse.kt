/*
 * Holds two Long values that Moshi reads from the initialMessageId and initialMessagePosition JSON
 * keys.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GroupClearHistoryResponse(
        @Json(name = "initialMessageId" ) val initialMessageId: Long,
        @Json(name = "initialMessagePosition" ) val initialMessagePosition: Long
)
