package com.selvevik.network.api.upload.models

import com.squareup.moshi.Json

/**
 * width and height are non-null Ints, so the response must supply both.
 */
data class Image(
  @Json(name = "resource")
  val resource: ResourceRef,
 @Json(name = "width")
 val width: Int,
 @Json(name = "height")
 val height: Int
){

}
