/*
 * Request body holding the numeric userId of the user to delete.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class DeleteUserRequest(
    @Json(name = "userId") val userId: Long,
)
