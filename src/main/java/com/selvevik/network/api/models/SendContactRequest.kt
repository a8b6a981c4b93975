/*
 * Body for sending a contact. Every field is nullable and defaults to null, so callers set only
 * the ones that apply.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * phoneNumber is a Long, as in SendCodeRequest, so it cannot hold leading zeros or a plus sign.
 */
data class SendContactRequest(
    @Json(name = "groupId") val groupId: Long? = null,
    @Json(name = "replyMsgId") val replyMsgId: Long? = null,
    @Json(name = "clientRandomId") val clientRandomId: Long? = null,
    @Json(name = "peerId") val peerId: Long? = null,
    @Json(name = "userId") val userId: Long? = null,
    @Json(name = "firstName") val firstName: String? = null,
    @Json(name = "lastName") val lastName: String? = null,
    @Json(name = "phoneNumber") val phoneNumber: Long? = null,
    @Json(name = "text") val text: String? = null,
)
