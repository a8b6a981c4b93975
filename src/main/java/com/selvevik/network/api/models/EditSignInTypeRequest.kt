/*
 * Request to move sign-in from oldAuthWay to newAuthWay, with a required hash and an optional
 * locale.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class EditSignInTypeRequest(
    @Json(name = "oldAuthWay") val oldAuthWay: AuthWay,
    @Json(name = "newAuthWay") val newAuthWay: AuthWay,
    @Json(name = "hash") val hash: String,
    @Json(name = "locale") val locale: String? = null,
)
