/*
 * Moshi-mapped payload for a secret group key request notification, carrying workspace, group,
 * request, invitee, account, device public key and server origin, all nullable with null defaults.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SecretGroupKeyRequestCreatedNotification(
    @Json(name = "workspaceId")
    val workspaceId: Long? = null,
    @Json(name = "groupId")
    val groupId: Long? = null,
    @Json(name = "keyRequestId")
    val keyRequestId: Long? = null,
    @Json(name = "inviteeId")
    val inviteeId: Long? = null,
    @Json(name = "devicePubKey")
    val devicePubKey: String? = null,
    @Json(name = "accountId")
    val accountId: Long? = null,
    @Json(name = "serverOrigin")
    val serverOrigin: String? = null,
)
