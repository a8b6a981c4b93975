/*
 * Parsed sign-in identifier for one user in one workspace: its value, whether it is the main one,
 * and its kind.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class SignInTypeByUserId(
    @Json(name = "userId")
    val userId: Long,
    @Json(name = "workspaceId")
    val workspaceId: Long,
    @Json(name = "value")
    val value: String,
    @Json(name = "main")
    val main: Boolean,
    @Json(name = "companyId")
    val companyId: Long? = null,
    @Json(name = "type")
    val type: String? = null
) {
    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        @Json(name = "PHONE")
        PHONE("PHONE"),
        @Json(name = "EMAIL")
        EMAIL("EMAIL")
    }
}
