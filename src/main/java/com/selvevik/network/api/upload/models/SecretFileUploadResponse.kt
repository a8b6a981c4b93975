package com.selvevik.network.api.upload.models

import com.squareup.moshi.Json

/**
 * A secret file gets only its url back; the client keeps the key.
 */
data class SecretFileUploadResponse(
    @Json(name = "url") val url: String,
)
