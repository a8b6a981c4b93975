/*
 * Request that carries the preview type as a plain string, not as the enum below.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class NonContactPreviewSettingsRequest(

    @Json(name = "nonContactPreviewType")
    val nonContactPreviewType: String
) {

    /**
     * The field is a String, so callers pass a constant's value, such as LIKE_CONTACT.
     */
    @JsonClass(generateAdapter = false)
    enum class NonContactPreviewType(val value: String) {
        @Json(name = "NON_CONTACT_ATTENTION") NON_CONTACT_ATTENTION("NON_CONTACT_ATTENTION"),
        @Json(name = "LIKE_CONTACT") LIKE_CONTACT("LIKE_CONTACT")
    }
}
