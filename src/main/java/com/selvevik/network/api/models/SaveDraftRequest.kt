/*
 * Request body carrying a group id, the draft text and its DraftMessage.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SaveDraftRequest(
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "text") val text: String,
    @Json(name = "draft") val draft: DraftMessage
)
