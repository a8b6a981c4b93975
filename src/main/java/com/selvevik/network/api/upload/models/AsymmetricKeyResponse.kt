package com.selvevik.network.api.upload.models

import com.squareup.moshi.Json

/**
 * Every field is nullable, so a partial response still maps. Callers must check each field before
 * use.
 */
data class AsymmetricKeyResponse(
  @Json(name = "id")
  val id: Long? = null,

  @Json(name = "key")
  val key: String? = null,

  @Json(name = "keySize")
  val keySize: Int? = null,

  @Json(name = "transformation")
  val transformation: String? = null,
) {

}
