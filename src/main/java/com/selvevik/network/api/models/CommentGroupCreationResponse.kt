/*
 * Moshi response with an optional group id, null when it is absent.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class CommentGroupCreationResponse(
		@Json(name = "groupId")        val groupId: Long? = null,
)
