/*
 * Moshi invite result whose group, owner and user IDs are all nullable, defaulting to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GroupInviteResult(
    @Json(name = "groupId") val groupId: Long? = null,
    @Json(name = "ownerId") val ownerId: Long? = null,
    @Json(name = "userId") val userId: Long? = null,
)
