/*
 * Moshi-mapped container for a message's media, with one nullable slot per media kind.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Nothing here limits how many slots are set; every slot defaults to null, so MessageMedia() with
 * no arguments holds no media.
 */
data class MessageMedia(
    @Json(name = "audio")
    val audio: MessageMediaAudio? = null,

    @Json(name = "file")
    val file: MessageMediaFile? = null,

    @Json(name = "image")
    val image: MessageMediaImage? = null,

    @Json(name = "video")
    val video: MessageMediaVideo? = null,

    @Json(name = "location")
    val location: MessageMediaLocation? = null,

    @Json(name = "voice")
    val voice: MessageMediaVoice? = null,

    @Json(name = "contact")
    val contact: MessageMediaContact? = null,

    @Json(name = "shareContact")
    val shareContact: MessageMediaShareContact? = null,

    @Json(name = "sticker")
    val sticker: MessageMediaSticker? = null,
)
