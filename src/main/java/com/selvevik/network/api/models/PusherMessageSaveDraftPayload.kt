/*
 * Holds a draft-save JSON payload; only draftId is required, while text, group and draft default
 * to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherMessageSaveDraftPayload(
    @Json(name = "draftId")
    val draftId: Long,
    @Json(name = "draftText")
    val draftText: String? = null,
    @Json(name = "group")
    val group: Group? = null,
    @Json(name = "draft")
    val draft: DraftMessage? = null
)
