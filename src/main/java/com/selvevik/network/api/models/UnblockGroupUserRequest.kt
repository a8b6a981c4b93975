/*
 * Sends a group and user ID through a Moshi-generated adapter; both are var, so they can change
 * after construction.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnblockGroupUserRequest(@Json(name = "groupId") @field:Json(name = "groupId") var groupId: Long, @Json(name = "userId") @field:Json(name = "userId") var userId: Long)
