/*
 * Moshi model with the deleted group and the optional id of whoever deleted it.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherGroupDeletePayload(
    @Json(name = "group")
    val group: Group,
    @Json(name = "deletedBy")
    val deletedBy: Long? = null
)
