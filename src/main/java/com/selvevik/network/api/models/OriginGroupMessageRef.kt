/*
 * Reference that pairs a source message id with its origin group id.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class OriginGroupMessageRef(

    @Json(name = "originGroupId")
    val originGroupId: Long,

    @Json(name = "sourceMessageId")
    val sourceMessageId: Long
)
