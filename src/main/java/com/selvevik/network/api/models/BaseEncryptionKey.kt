/*
 * Groups key types, exchange keys and a Long version with a list of Longs named
 * currentKeyTypesEncryption.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class BaseEncryptionKey(
    @Json(name = "keyTypes")
    val keyTypes: List<KeyType>,
    @Json(name = "currentKeyTypesEncryption")
    val currentKeyTypesEncryption: List<Long>,
    @Json(name = "exchangeKeys")
    val exchangeKeys: List<ExchangeKey>,
    @Json(name = "version")
    val version: Long,
)
