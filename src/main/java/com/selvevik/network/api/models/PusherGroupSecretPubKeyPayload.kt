package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Pusher payload data model for group secret pub key event .
 *
 * @param groupId The group id.
 * @param groupPublicKey The group public key.
 */
data class PusherGroupSecretPubKeyPayload(
  @Json(name = "groupId") val groupId: Long,
  @Json(name = "groupPublicKey") val groupPublicKey: String
)
