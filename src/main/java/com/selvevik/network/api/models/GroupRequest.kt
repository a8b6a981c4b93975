/*
 * Request body identifying a single group by its numeric id alone.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GroupRequest(
    @Json(name = "groupId") val groupId: Long
)
