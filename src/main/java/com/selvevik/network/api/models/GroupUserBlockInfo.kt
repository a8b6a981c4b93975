/*
 * Block-list entry that carries nothing but the blocked user's numeric id.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GroupUserBlockInfo(
    @Json(name = "userId") val userId: Long,
)
