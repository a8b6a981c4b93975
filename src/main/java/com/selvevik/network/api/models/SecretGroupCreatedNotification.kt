/*
 * Moshi model of a secret-group-created notification; every field is nullable and defaults to
 * null, so absent keys deserialize to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SecretGroupCreatedNotification(
    @Json(name = "workspaceId") val workspaceId: Long? = null,
    @Json(name = "groupId") val groupId: Long? = null,
    @Json(name = "creatorId") val creatorId: Long? = null,
    @Json(name = "accountId") val accountId: Long? = null,
    @Json(name = "serverOrigin") val serverOrigin: String? = null
)
