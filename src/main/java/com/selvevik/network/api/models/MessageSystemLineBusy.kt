/*
 * Busy-line payload with the call initiator, two peer ids and a provider string. All four fields
 * are required and mutable.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter at compile time rather than using reflection.
 */
@JsonClass(generateAdapter = true)
data class MessageSystemLineBusy (
        @Json(name = "callInitiatorId") var callInitiatorId: Long,
        @Json(name = "peer1Id") var peer1Id: Long,
        @Json(name = "peer2Id") var peer2Id: Long,
        @Json(name = "provider") var provider: String /* VOICE_RELAY, VIDEO_CONFERENCE, NONE */
) {

     /**
      * provider stays a raw String, so this enum is not applied to it here. Each value equals its
      * JSON name.
      */
     @Suppress("EnumEntryName")
     @JsonClass(generateAdapter = false)
     enum class ProviderEnum(val value: String){
          @Json(name = "VOICE_RELAY")
          VOICE_RELAY("VOICE_RELAY"),

          @Json(name = "VIDEO_CONFERENCE")
          VIDEO_CONFERENCE("VIDEO_CONFERENCE"),

          @Json(name = "NONE")
          NONE("NONE");
     }

}
