/*
 * Request body that resends a sign-in code for a process; locale is optional.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class ResendSignInCodeRequest(
    @Json(name = "processId") val processId: String,
    @Json(name = "locale") val locale: String? = null,
)
