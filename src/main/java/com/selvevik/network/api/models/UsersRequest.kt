/*
 * Request body listing the user ids to send under the key userIds.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class UsersRequest(
    @Json(name = "userIds")
    val userIds: List<Long>
)
