/*
 * Moshi model of a secret group key request, with a nested Status enum naming its three states.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The first five properties have no default and are required; the rest are optional and default to
 * null.
 */
data class SecretGroupKeyRequest(
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "id") val id: Long,
    @Json(name = "inviteeId") val inviteeId: Long,
    @Json(name = "status") val status: String,
    @Json(name = "inviteePubKey") val inviteePubKey: String,
    @Json(name = "approverId") val approverId: Long? = null,
    @Json(name = "groupPubKey") val groupPubKey: String? = null,
    @Json(name = "baseEncryptionKey") val baseEncryptionKey: String? = null,
    @Json(name = "inviteeIpData") val inviteeIpData: InviteeIpData? = null,
    @Json(name = "metadata") val metadata: String? = null,
    @Json(name = "createdDate") val createdDate: Long? = null,
    @Json(name = "updatedDate") val updatedDate: Long? = null,
    @Json(name = "version") val version: Long? = null
) {
    @JsonClass(generateAdapter = false)
    enum class Status(val value: String) {
        @Json(name = "KEY_REQUESTED")
        KEY_REQUESTED("KEY_REQUESTED"),
        @Json(name = "KEY_PROVIDED")
        KEY_PROVIDED("KEY_PROVIDED"),
        @Json(name = "DECLINED")
        DECLINED("DECLINED")
    }
}
