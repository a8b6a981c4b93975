/*
 * Sends the id of the group whose active secret group key is requested.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GetActiveSecretGroupKeyRequest(
    @Json(name = "groupId")
    val groupId: Long
)
