package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Both user and requester are GroupParticipant here, not User as elsewhere.
 */
data class PusherGroupTransferOwnershipPayload(

        @Json(name = "group")
        val group: Group,
        @Json(name = "user")
        val user: GroupParticipant,
        @Json(name = "requester")
        val requester: GroupParticipant
)
