/*
 * Outer envelope of a pushed event: payload holds the inner event as a string for a later decode,
 * with optional group, workspace and processing-type fields beside it.
 */
package com.selvevik.network.api.models

import com.selvevik.network.adapter.JsonString
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class PusherEventDataHolder(
    @JsonString
    @Json(name = "payload")
    val payload: String? = null,
    @Json(name = "groupId")
    val groupId: Long? = null,
    @Json(name = "workspaceId")
    val workspaceId: Long? = null,
    @Json(name = "pusherEventProcessingType")
    val pusherEventProcessingType: String? = null

) {
    /**
     * Known processing types; the field above stays a raw String, so values not listed here still
     * decode.
     */
    @JsonClass(generateAdapter = false)
    enum class PusherEventProcessingType(val value: String) {
        @Json(name = "OPTIONAL")
        OPTIONAL("OPTIONAL"),

        @Json(name = "SYSTEM")
        SYSTEM("SYSTEM"),

        @Json(name = "GROUP")
        GROUP("GROUP")
    }
}
