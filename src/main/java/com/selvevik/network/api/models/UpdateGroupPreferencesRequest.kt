/*
 * Body that sets whether the tooltip is shown for the group with groupId.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class UpdateGroupPreferencesRequest(
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "showTooltip") val showTooltip: Boolean
)
