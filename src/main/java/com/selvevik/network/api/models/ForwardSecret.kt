/*
 * Maps a JSON body that carries a target group id, a workspace id and a list of encrypted
 * messages, all required.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class ForwardSecret(
    @Json(name = "toGroupId")          val toGroupId: Long,
    @Json(name = "toWorkspaceId")          val toWorkspaceId: Long,
    @Json(name = "encryptedMessages")          val encryptedMessages: List<MessageEncrypted>
)
