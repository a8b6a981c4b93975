/*
 * Declares one suspend GET with no request body that returns the decoded SyncPayload.
 */
package com.selvevik.network.api.apis

import com.selvevik.network.api.models.SyncPayload
import retrofit2.http.GET

interface SyncNoAuthControllerApi {

    @GET("api/v1/sync")
    suspend fun sync(): SyncPayload
    
}
