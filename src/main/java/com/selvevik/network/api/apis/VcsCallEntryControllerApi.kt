/*
 * Declares Retrofit suspend POSTs for call history: deleting an entry, listing entries, fetching
 * missed calls and marking entries seen. deleteCall and markAsSeen return Unit, and getMissedCalls
 * posts no body.
 */
package com.selvevik.network.api.apis

import com.selvevik.network.api.models.MissedCalls
import com.selvevik.network.api.models.VcsCallDeleteRequest
import com.selvevik.network.api.models.VcsCallEntryRequest
import com.selvevik.network.api.models.VcsCallEntryResponse
import com.selvevik.network.api.models.VcsCallEntrySeenRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface VcsCallEntryControllerApi {

    @POST("api/v1/call_history/deleteCall")
    @Headers("Content-Type: application/json")
    suspend fun deleteCall(@Body vcsCallDeleteRequest: VcsCallDeleteRequest)
    
    /**
     * Returns the decoded JSON array as a List of VcsCallEntryResponse, one element per entry in
     * the reply, in the order received.
     */
    @POST("api/v1/call_history/getCallHistory")
    @Headers("Content-Type: application/json")
    suspend fun getCallHistory(@Body vcsCallEntryRequest: VcsCallEntryRequest): List<VcsCallEntryResponse>
    
    @POST("api/v1/call_history/getMissedCalls")
    @Headers("Content-Type: application/json")
    suspend fun getMissedCalls(): MissedCalls
    
    @POST("api/v1/call_history/markSeen")
    @Headers("Content-Type: application/json")
    suspend fun markAsSeen(@Body vcsCallEntrySeenRequest: VcsCallEntrySeenRequest)

}
