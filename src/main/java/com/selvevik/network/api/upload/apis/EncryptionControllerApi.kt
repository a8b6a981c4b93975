/*
 * Declares Retrofit endpoints for fetching the server's asymmetric public key and saving a
 * symmetric key. Each is offered both as an RxJava Single and as a coroutine suspend call.
 */
package com.selvevik.network.api.upload.apis

import com.selvevik.network.api.models.AsymmetricKeyResponse
import com.selvevik.network.api.models.SymmetricKeyResponse
import com.selvevik.network.api.models.SymmetricKeySaveRequest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface EncryptionControllerApi {
  /**
   * Sends a POST with no body, and the Single runs the call only when it is subscribed.
   */
  @POST(value = "api/v1/encryption/getPublicKey")
  @Headers("X-Operation-ID: getPublicKey", "Content-Type: */*")
  fun getPublicKey(): Single<AsymmetricKeyResponse>


  /**
   * Uses the same path plus a query string, so the server gets a URL that differs from the Single
   * variant's.
   */
  @POST(value = "api/v1/encryption/getPublicKey?Async")
  @Headers("X-Operation-ID: getPublicKeyAsync", "Content-Type: */*")
  suspend fun getPublicKeyAsync(): AsymmetricKeyResponse


  /**
   * The request object is serialized by the configured converter as the JSON body.
   */
  @POST(value = "api/v1/encryption/saveSymmetricKey")
  @Headers("X-Operation-ID: saveSymmetricKey", "Content-Type: application/json")
  fun saveSymmetricKey(@Body request: SymmetricKeySaveRequest): Single<SymmetricKeyResponse>


  @POST(value = "api/v1/encryption/saveSymmetricKey?Async")
  @Headers("X-Operation-ID: saveSymmetricKeyAsync", "Content-Type: application/json")
  suspend fun saveSymmetricKeyAsync(@Body request: SymmetricKeySaveRequest): SymmetricKeyResponse
}
