/*
 * Reply holding a SentSignInCode, a processId and a recoveryEmail. All are non-null, so a missing
 * key fails parsing.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendDisableTfaCodeEmailResponse(
    @Json(name = "code")
    var code: SentSignInCode,
    @Json(name = "processId")
    var processId: String,
    @Json(name = "recoveryEmail")
    var recoveryEmail: String,
)
