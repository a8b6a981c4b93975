/*
 * Response body returning a process id and the user; Moshi generates its adapter.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateHomeResponse(

    @Json(name = "processId")
    var processId: String,

    @Json(name = "user")
    var user: SignInUser
)
