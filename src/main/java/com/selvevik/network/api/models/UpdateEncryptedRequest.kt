/*
 * Request body that replaces a message's content in a group with an encrypted payload.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class UpdateEncryptedRequest(
    @Json(name = "messageId")
    val messageId: Long,

    @Json(name = "groupId")
    val groupId: Long,

    @Json(name = "encrypted")
    val encrypted: MessageEncrypted
)
