/*
 * Request body that wraps a ResourceRef, which Moshi serializes under the key photo.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class UpdateProfilePhotoRequest(@Json(name = "photo") val photo: ResourceRef)
