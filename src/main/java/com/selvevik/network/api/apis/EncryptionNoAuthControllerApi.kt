/*
 * Fetches a public key and saves a symmetric key. Unlike the other interfaces, these methods
 * return Retrofit Call objects instead of suspending, so nothing is sent until execute or enqueue
 * runs. Each Call can run only once, and a retry needs a clone.
 */
package com.selvevik.network.api.apis

import com.selvevik.network.api.models.AsymmetricKeyResponse
import com.selvevik.network.api.models.SymmetricKeyResponse
import com.selvevik.network.api.models.SymmetricKeySaveRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface EncryptionNoAuthControllerApi {
  @Headers("Content-Type: application/json")
  @POST("api/v1/encryption/getPublicKey")
  fun getPublicKey(): Call<AsymmetricKeyResponse>

  @Headers("Content-Type: application/json")
  @POST("api/v1/encryption/saveSymmetricKey")
  fun saveSymmetricKey(@Body symmetricKeySaveRequest: SymmetricKeySaveRequest): Call<SymmetricKeyResponse>

}
