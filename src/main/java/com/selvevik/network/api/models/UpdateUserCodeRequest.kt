/*
 * Request body carrying authWay with hash, recoveryEmail and userCode strings, all four required
 * var properties without defaults.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's code generator builds this adapter, and each key is declared on both the constructor
 * parameter and the backing field.
 */
@JsonClass(generateAdapter = true)
data class UpdateUserCodeRequest (
    @param:Json(name = "authWay")
    @field:Json(name = "authWay")
    var authWay: AuthWay,
    @param:Json(name = "hash")
    @field:Json(name = "hash")
    var hash: String,
    @param:Json(name = "recoveryEmail")
    @field:Json(name = "recoveryEmail")
    var recoveryEmail: String,
    @param:Json(name = "userCode")
    @field:Json(name = "userCode")
    var userCode: String,
)
