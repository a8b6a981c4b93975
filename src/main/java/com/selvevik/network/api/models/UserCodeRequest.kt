/*
 * Request body that carries an authentication way, a hash, a recovery email and a user code.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All four fields are non-null and have no defaults, so each must appear in the JSON.
 */
@JsonClass(generateAdapter = true)
data class UserCodeRequest(

    @Json(name = "authWay")
    var authWay: AuthWay,

    @Json(name = "hash")
    var hash: String,

    @Json(name = "recoveryEmail")
    var recoveryEmail: String,

    @Json(name = "userCode")
    var userCode: String,

)
