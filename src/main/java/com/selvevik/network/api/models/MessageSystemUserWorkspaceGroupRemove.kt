/*
 * Moshi-mapped payload that carries only the userId of a removed user.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageSystemUserWorkspaceGroupRemove(
        @Json(name = "userId") val userId: Long
)
