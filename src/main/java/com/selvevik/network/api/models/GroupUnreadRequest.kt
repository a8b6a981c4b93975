/*
 * Request body that sets or clears the unread flag of one group.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GroupUnreadRequest(
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "unreadMessage") val unreadMessage: Boolean,
)
