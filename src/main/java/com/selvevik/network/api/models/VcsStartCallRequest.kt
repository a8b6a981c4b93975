/*
 * Moshi-mapped JSON body carrying one numeric id under key groupId.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class VcsStartCallRequest(
    @Json(name = "groupId") val groupId: Long
)
