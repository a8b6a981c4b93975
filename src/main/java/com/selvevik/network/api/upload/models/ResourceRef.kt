package com.selvevik.network.api.upload.models

import com.squareup.moshi.Json

/**
 * Only id is required. url, key and transformation may each be null.
 */
data class ResourceRef(
  @Json(name = "id")
  val id: String,

  @Json(name = "url")
  val url: String? = null,

  @Json(name = "key")
  val key: String? = null,

  @Json(name = "transformation")
  val transformation: String? = null,

  ) {

}
