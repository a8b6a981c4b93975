package com.selvevik.network.api.upload.models

import com.squareup.moshi.Json

/**
 * 
 *
 * @param id Id of symmetric key
 * @param transformation Transformation of symmetric key
 */
data class SymmetricKeyResponse(

    /* Id of symmetric key */
    @Json(name = "id")
    val id: Long ? = null,

    /* Transformation of symmetric key */
    @Json(name = "transformation")
    val transformation: String ? = null

)
