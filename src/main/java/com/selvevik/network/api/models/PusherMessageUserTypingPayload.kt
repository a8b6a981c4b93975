/*
 * Typing-event payload in which the user and group ids are both nullable and default to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherMessageUserTypingPayload (
    @Json(name = "userId")
    val userId: Long? = null,
    @Json(name = "groupId")
    val groupId: Long? = null
)
