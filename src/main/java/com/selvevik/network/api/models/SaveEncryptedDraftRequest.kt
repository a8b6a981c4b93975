/*
 * Request body pairing a group id with a MessageEncrypted payload.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SaveEncryptedDraftRequest(
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "encrypted") val encrypted: MessageEncrypted
)
