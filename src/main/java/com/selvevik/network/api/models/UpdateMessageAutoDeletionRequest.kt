/*
 * Request body naming a group by id, with an optional message lifetime that defaults to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class UpdateMessageAutoDeletionRequest(
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "messageLifetime") val messageLifetime: Long? = null
)
