/*
 * Declares Retrofit multipart upload endpoints, each sending one file part. The plain upload
 * requires an encryption key id header, while the secret variants do not send one. Optional
 * headers and the randomize flag default to null, and Retrofit leaves null values out of the
 * request.
 */
package com.selvevik.network.api.upload.apis

import com.selvevik.network.api.upload.models.FileUploadResponse
import com.selvevik.network.api.upload.models.SecretFileUploadResponse
import okhttp3.MultipartBody
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface FileUploadControllerApi {
  /**
   * Sends no Encryption-Key-Id header, unlike uploadFile.
   */
  @POST(value = "api/v1/upload/secret/encryptable")
  @Multipart
  suspend fun uploadEncryptableSecretFile(
    @Part file: MultipartBody.Part,
    @Header(value = "Cache-Control") cacheControl: String? = null,
    @Header(value = "Content-Disposition") contentDisposition: String? = null,
    @Query(value = "randomize") randomize: Boolean? = null,
  ): FileUploadResponse


  /**
   * encryptionKeyId is non-null, so this header is sent on every call.
   */
  @POST(value = "api/v1/upload")
  @Multipart
  suspend fun uploadFile(@Header(value = "Encryption-Key-Id") encryptionKeyId: Long,
    @Part file: MultipartBody.Part,
    @Header(value = "Cache-Control") cacheControl: String? = null,
    @Header(value = "Content-Disposition") contentDisposition: String? = null,
    @Query(value = "randomize") randomize: Boolean? = null,
  ): FileUploadResponse


  /**
   * Returns SecretFileUploadResponse rather than FileUploadResponse.
   */
  @POST(value = "api/v1/upload/secret")
  @Multipart
  suspend fun uploadSecretFile(
    @Part file: MultipartBody.Part,
    @Header(value = "Cache-Control") cacheControl: String? = null,
    @Header(value = "Content-Disposition") contentDisposition: String? = null,
    @Query(value = "randomize") randomize: Boolean? = null,
  ): SecretFileUploadResponse
}
