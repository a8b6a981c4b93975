/*
 * Request body that names the draft to delete by its group id.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class DeleteDraftRequest(
    @Json(name = "groupId") val groupId: Long
)
