/*
 * Request body carrying a single user id under the JSON key userId.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class UserRequest(
    @Json(name = "userId")
    val userId: Long
)
