/*
 * Moshi model holding the resource reference returned by a file upload.
 */
package com.selvevik.network.api.upload.models

import com.selvevik.network.api.models.ResourceRef
import com.squareup.moshi.Json

data class FileUploadResponse(
  @Json(name = "resource")
  val resource: ResourceRef,
){

}
