/*
 * Both fields default to null, so either key may be absent from the payload.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherWorkspaceDeactivatedPayload(
    @Json(name = "workspaceId") val workspaceId: Long? = null,
    @Json(name = "deleteOn") val deleteOn: Long? = null,
)
