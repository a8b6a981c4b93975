/*
 * Request body pairing a group id with message text, with Json names set on both the field and the
 * constructor parameter.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class LinkPreviewRequest(
    @field:Json(name = "groupId") @param:Json(name = "groupId") var groupId: Long,
    @field:Json(name = "message") @param:Json(name = "message") var message: String
)
