/*
 * Request body naming the single AuthWay sign-in type to remove.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class RemoveSignInTypeRequest(
    @Json(name = "authWay") val authWay: AuthWay
)
