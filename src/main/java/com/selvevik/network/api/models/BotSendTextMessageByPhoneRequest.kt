/*
 * Request body for sending a bot text message addressed by phone number; only the phone and
 * message text are required.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class BotSendTextMessageByPhoneRequest(
    @Json(name = "phone")
    val phone: String,
    @Json(name = "message")
    val message: String,
    @Json(name = "clientRandomId")
    val clientRandomId: Long? = null,
    @Json(name = "entities")
    val entities: List<MessageEntity>? = null
)
