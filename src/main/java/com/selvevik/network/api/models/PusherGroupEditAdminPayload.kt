/*
 * Moshi model for an admin change: the group, the target user, the requester, and makeAdmin saying
 * whether admin rights are granted or removed.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherGroupEditAdminPayload(
    @Json(name = "group")
    val group: Group,
    @Json(name = "user")
    val user: User,
    @Json(name = "requester")
    val requester: User,
    @Json(name = "makeAdmin")
    val makeAdmin: Boolean
)
