/*
 * Declares the Retrofit endpoints for secret group key requests: create one, list the active ones,
 * then approve or decline them. Active requests are listed either through a
 * GetActiveSecretGroupKeyRequest body or with no body at all. Every call is a suspend POST.
 */
package com.selvevik.network.api.apis

import com.selvevik.network.api.models.ApproveSecretGroupKeyRequest
import com.selvevik.network.api.models.CreateSecretGroupKeyRequest
import com.selvevik.network.api.models.CreateSecretGroupKeyResponse
import com.selvevik.network.api.models.DeclineSecretGroupKeyRequest
import com.selvevik.network.api.models.GetActiveSecretGroupKeyRequest
import com.selvevik.network.api.models.GetActiveSecretGroupKeyResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface SecretGroupKeyRequestSpaceControllerApi {

    /**
     * Approve and decline return Unit, so success is known only because the call returns without
     * an HttpException.
     */
    @POST("api/v1/groups/secret/requests/approve")
    @Headers("Content-Type: application/json")
    suspend fun approveRequest(@Body approveSecretGroupKeyRequest: ApproveSecretGroupKeyRequest)
    
    @POST("api/v1/groups/secret/requests/create")
    @Headers("Content-Type: application/json")
    suspend fun createRequest(@Body createSecretGroupKeyRequest: CreateSecretGroupKeyRequest): com.selvevik.network.api.models.CreateSecretGroupKeyResponse
    
    @POST("api/v1/groups/secret/requests/decline")
    @Headers("Content-Type: application/json")
    suspend fun declineRequest(@Body declineSecretGroupKeyRequest: DeclineSecretGroupKeyRequest)
    
    @POST("api/v1/groups/secret/requests/getActive")
    @Headers("Content-Type: application/json")
    suspend fun getActiveRequests(@Body getActiveSecretGroupKeyRequest: GetActiveSecretGroupKeyRequest): com.selvevik.network.api.models.GetActiveSecretGroupKeyResponse
    
    /**
     * Shares the path prefix and response type of getActiveRequests but posts no body; the
     * Content-Type header is still attached.
     */
    @POST("api/v1/groups/secret/requests/getAllActive")
    @Headers("Content-Type: application/json")
    suspend fun getAllActiveRequests(): com.selvevik.network.api.models.GetActiveSecretGroupKeyResponse

}
