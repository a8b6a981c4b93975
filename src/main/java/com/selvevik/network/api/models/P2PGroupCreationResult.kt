/*
 * Carries the groupId value from a P2P group creation response.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class P2PGroupCreationResult(
        @Json(name = "groupId") val groupId: Long
)
