/*
 * Response to starting an authorization process, carrying its id, the next step as raw text and
 * the sent sign-in code. NextStep lists the step names that text may hold.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * nextStep stays a String, so a step name that NextStep lacks still parses. Compare it against
 * NextStep.value.
 */
data class StartAuthorizationProcessResponse(
    @Json(name = "processId")
    val processId: String,
    @Json(name = "nextStep")
    val nextStep: String,
    @Json(name = "code")
    val code: SentSignInCode,
) {
    @JsonClass(generateAdapter = false)
    enum class NextStep(val value: String) {
        @Json(name = "FINISHED") FINISHED("FINISHED"),
        @Json(name = "SIGN_IN") SIGN_IN("SIGN_IN"),
        @Json(name = "SIGN_UP") SIGN_UP("SIGN_UP"),
        @Json(name = "FA2_REQUIRED") FA2_REQUIRED("FA2_REQUIRED"),
        @Json(name = "PRE_POPULATED_FA2_REQUIRED") PRE_POPULATED_FA2_REQUIRED("PRE_POPULATED_FA2_REQUIRED"),
        @Json(name = "SIGN_IN_FA2_REQUIRED") SIGN_IN_FA2_REQUIRED("SIGN_IN_FA2_REQUIRED"),
        @Json(name = "SUBMIT_ACCOUNT") SUBMIT_ACCOUNT("SUBMIT_ACCOUNT"),
        @Json(name = "FA2") FA2("FA2"),
        @Json(name = "VERIFIED_CODE") VERIFIED_CODE("VERIFIED_CODE")
    }
}
