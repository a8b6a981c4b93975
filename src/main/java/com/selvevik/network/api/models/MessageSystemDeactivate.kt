/*
 * Moshi JSON payload of a workspace name and a deleteOn value, both non-nullable.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageSystemDeactivate(
    @Json(name = "workspaceName")
    val workspaceName: String,
    @Json(name = "deleteOn")
    val deleteOn: Long
)
