/*
 * Request body with a single Long userId, sent under the JSON key userId.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class CreateContact(
    @Json(name = "userId") val userId: Long
)
