/*
 * Moshi model for an image upload result: the original image and its thumbnails, which are
 * nullable and default to null.
 */
package com.selvevik.network.api.upload.models

import com.selvevik.network.api.models.Image
import com.squareup.moshi.Json

data class ImageUploadResult(
  @Json(name = "original")
  val original: Image,

  @Json(name = "thumbnails")
  val thumbnails: List<Image>? = null
){

}
