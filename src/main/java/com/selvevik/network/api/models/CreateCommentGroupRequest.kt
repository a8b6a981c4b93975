/*
 * Request body pairing an origin group id with a source message id, both Long.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class CreateCommentGroupRequest(
    @Json(name = "originGroupId") val originGroupId: Long,
    @Json(name = "sourceMessageId") val sourceMessageId: Long
)
