/*
 * Moshi request body naming a group, a user and whether to make that user admin.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class EditAdminRequest(
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "userId") val userId: Long,
    @Json(name = "makeAdmin") val makeAdmin: Boolean,
)
