/*
 * Request body that Moshi maps to JSON, with a peer id, a group public key and optional
 * secret-group options.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class CreateSecretP2PGroupRequest(
    @Json(name = "peerId") val peerId: Long,
    @Json(name = "groupPubKey") val groupPubKey: String,
    @Json(name = "secretGroupOptions") val secretGroupOptions: SecretGroupOptions? = null
)
