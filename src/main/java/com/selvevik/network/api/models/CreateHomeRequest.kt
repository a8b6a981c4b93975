/*
 * Request body carrying device info, a process id and a user; Moshi generates its adapter.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateHomeRequest(

    @Json(name = "deviceInfo")
    var deviceInfo: String,

    @Json(name = "processId")
    var processId: String,

    @Json(name = "user")
    var user: SignInUser
)
