/*
 * Request body naming one user within one group, both by numeric id.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GroupParticipantRequest(
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "userId") val userId: Long
)
