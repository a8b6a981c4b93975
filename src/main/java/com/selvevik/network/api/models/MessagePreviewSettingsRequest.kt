/*
 * Request body carrying one required flag, serialized as messagesPreviewDisabled.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessagePreviewSettingsRequest(
    @Json(name = "messagesPreviewDisabled") val messagesPreviewDisabled: Boolean
)
