/*
 * Request body that carries only the numeric id of the contact to delete.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class DeleteContactRequest(
    @Json(name = "id")
    val id: Long
)
