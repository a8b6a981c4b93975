/*
 * Moshi reply model; its three non-null fields make any missing key fail parsing.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SecretGroupCreationResponse(
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "creatorId") val creatorId: Long,
    @Json(name = "groupPubKey") val groupPubKey: String
)
