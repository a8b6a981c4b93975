/*
 * Request body that sets contact-data visibility as a plain String, so callers pass a
 * ContactDataVisibility constant's value.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class UpdateUserPrivacyRequest(
    @Json(name = "contactDataVisibility")
    val contactDataVisibility: String
) {
    /**
     * ALL and HIDE_PHONE each carry the same text as their name and JSON name.
     */
    @JsonClass(generateAdapter = false)
    enum class ContactDataVisibility(val value: String) {
        @Json(name = "ALL")
        ALL("ALL"),

        @Json(name = "HIDE_PHONE")
        HIDE_PHONE("HIDE_PHONE")
    }
}
