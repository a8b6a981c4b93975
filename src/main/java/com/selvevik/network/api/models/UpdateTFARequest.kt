/*
 * Request body carrying hash, recoveryEmail and userCode strings, all required.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's code generator builds this adapter, and the param and field targets put each JSON name
 * on both the constructor parameter and the backing field.
 */
@JsonClass(generateAdapter = true)
data class UpdateTFARequest (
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
