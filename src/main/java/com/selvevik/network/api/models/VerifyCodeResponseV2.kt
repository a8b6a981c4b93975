/*
 * Holds the list of workspaces returned by a code-verification reply.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The list is required and non-null.
 */
@JsonClass(generateAdapter = true)
data class VerifyCodeResponseV2(
    @Json(name = "availableWorkspaces") var availableWorkspaces: List<Workspace>
)
