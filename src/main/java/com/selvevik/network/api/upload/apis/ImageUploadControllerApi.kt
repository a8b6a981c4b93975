/*
 * Declares Retrofit multipart endpoints for avatar and general image uploads. Both require an
 * Encryption-Key-Id header, send one file part and return the original image with optional
 * thumbnails. Null optional arguments are dropped from the request.
 */
package com.selvevik.network.api.upload.apis

import com.selvevik.network.api.upload.models.ImageUploadResult
import okhttp3.MultipartBody
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface ImageUploadControllerApi {
  /**
   * Differs from uploadImage only in its path.
   */
  @POST(value = "api/v1/upload/image/avatar")
  @Multipart
  suspend fun uploadAvatar(@Header(value = "Encryption-Key-Id") encryptionKeyId: Long,
    @Part file: MultipartBody.Part,
    @Header(value = "Cache-Control") cacheControl: String? = null,
    @Header(value = "Content-Disposition") contentDisposition: String? = null,
    @Query(value = "randomize") randomize: Boolean? = null,
  ): ImageUploadResult


  /**
   * randomize is added as a query parameter only when it is non-null.
   */
  @POST(value = "api/v1/upload/image")
  @Multipart
  suspend fun uploadImage(@Header(value = "Encryption-Key-Id") encryptionKeyId: Long,
    @Part file: MultipartBody.Part,
    @Header(value = "Cache-Control") cacheControl: String? = null,
    @Header(value = "Content-Disposition") contentDisposition: String? = null,
    @Query(value = "randomize") randomize: Boolean? = null,
  ): ImageUploadResult
}
