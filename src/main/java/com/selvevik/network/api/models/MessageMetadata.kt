/*
 * Message metadata whose type, version and selected button are all nullable and default to null;
 * type stays a plain String.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class MessageMetadata (
    @Json(name="type") val type: String? = null,
    @Json(name="version") val version:Int? = null,
    @Json(name="selectedButton") val selectedButton: SelectedButton? = null,
    ) {

    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        @Json(name = "POLL")
        POLL("POLL"),

        @Json(name = "SELECTED_BUTTON")
        SELECTED_BUTTON("SELECTED_BUTTON")
    }
}
