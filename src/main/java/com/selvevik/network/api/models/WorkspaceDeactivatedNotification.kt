/*
 * Notification payload for a deactivated workspace, giving its id, name, scheduled deletion value
 * and server origin.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Every field is nullable with a null default, so any missing key simply yields null.
 */
data class WorkspaceDeactivatedNotification(
        @Json(name = "workspaceId") val workspaceId: Long? = null,
        @Json(name = "workspaceName") val workspaceName: String? = null,
        @Json(name = "workspaceDeleteOn") val workspaceDeleteOn: Long? = null,
        @Json(name = "serverOrigin") val serverOrigin: String? = null)
