/*
 * Body for sending an encrypted message. The MessageEncrypted payload is required, while the
 * group, reply, client-random and peer ids stay optional.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SendEncryptedRequest(
    @Json(name = "encrypted") val encrypted: MessageEncrypted,
    @Json(name = "groupId") val groupId: Long? = null,
    @Json(name = "replyMsgId") val replyMsgId: Long? = null,
    @Json(name = "clientRandomId") val clientRandomId: Long? = null,
    @Json(name = "peerId") val peerId: Long? = null,
)
