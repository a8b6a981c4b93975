/*
 * Key record with an algorithm name, public key and secret key, each a required string.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class ExchangeKey(
    @Json(name = "algorithm") val algorithm: String,
    @Json(name = "pubKey") val pubKey: String,
    @Json(name = "secKey") val secKey: String,
)
