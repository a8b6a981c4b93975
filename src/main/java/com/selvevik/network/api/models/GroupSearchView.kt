/*
 * Search result pairing a group's numeric id with its name; both fields are required.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GroupSearchView(
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "name") val name: String,
)
