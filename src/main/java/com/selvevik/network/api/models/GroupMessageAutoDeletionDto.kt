/*
 * Moshi DTO for message auto-deletion settings: a lifetime plus the mode kept as a raw String
 * rather than the nested enum.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class GroupMessageAutoDeletionDto(
    @Json(name = "messageLifetime") val messageLifetime: Long,
    @Json(name = "autoDeletionType") val autoDeletionType: String,
) {
    @JsonClass(generateAdapter = false)
    enum class AutoDeletionType( val value: String){
        @Json(name="OFF")
        OFF("OFF"),
        @Json(name="FROM_READING")
        FROM_READING("FROM_READING"),
        @Json(name="FROM_SENDING")
        FROM_SENDING("FROM_SENDING")
    }
}
