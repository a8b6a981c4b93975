/*
 * Request body that pairs a found item id with its type as a plain string.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class DeleteFoundItemIdV2(
  @Json(name = "foundItemId") val foundItemId: Long,
  @Json(name = "type") val type: String,
) {
  /**
   * Each value equals its JSON name, so Type.value can fill the type field.
   */
  @JsonClass(generateAdapter = false)
  enum class Type(val value: String) {
    @Json(name = "GROUP")
    GROUP("GROUP"),

    @Json(name = "USER")
    USER("USER"),
  }
}
