/*
 * Holds one formatting or link entity for a message, as read from JSON by Moshi. There is one
 * nullable slot per entity kind, each under its own JSON key. Each slot whose key appears in the
 * input is filled, and the others stay null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Every field is nullable with a null default, so the type names no required kind. Readers must
 * test each field to learn which kinds an entity carries, since the type does not forbid several
 * being set at once.
 */
data class MessageEntity(

    @Json(name = "mention") val mention: MessageEntityMention? = null,
    @Json(name = "groupMention") val groupMention: MessageEntityGroupMention? = null,
    @Json(name = "url") val url: MessageEntityUrl? = null,
    @Json(name = "email") val email: MessageEntityEmail? = null,
    @Json(name = "bold") val bold: MessageEntityBold? = null,
    @Json(name = "italic") val italic: MessageEntityItalic? = null,
    @Json(name = "code") val code: MessageEntityCode? = null,
    @Json(name = "phone") val phone: MessageEntityPhone? = null,
    @Json(name = "underline") val underline: MessageEntityUnderline? = null,
    @Json(name = "textUrl") val textUrl: MessageEntityTextUrl? = null,
    @Json(name = "textFormattedUrl") val textFormattedUrl: MessageEntityTextFormattedUrl? = null,
    @Json(name = "strike") val strike: MessageEntityStrike? = null,
    @Json(name = "monospace") val monospace: MessageEntityMonospace? = null,
    @Json(name = "hashtag") val hashtag: MessageEntityHashtag? = null,
    @Json(name = "channel") val channel: MessageEntityChannel? = null,
    @Json(name = "botCommand") val botCommand: MessageEntityBotCommand? = null

)
