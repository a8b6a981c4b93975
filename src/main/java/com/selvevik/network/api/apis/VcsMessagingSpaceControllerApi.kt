/*
 * Declares Retrofit suspend POSTs for calls under api/v2/vcs: starting a call, joining directly or
 * by invite link, and creating that link. An incoming call can also be ended by cancelling,
 * rejecting or timing it out. These three ending calls share VcsIncomingCallRequest, and each
 * returns a Boolean decoded from the reply body.
 */
package com.selvevik.network.api.apis

import com.selvevik.network.api.models.CreateCallLinkResponse
import com.selvevik.network.api.models.JoinCallByLinkResponse
import com.selvevik.network.api.models.JoinCallResponse
import com.selvevik.network.api.models.StartCallResponse
import com.selvevik.network.api.models.VcsAuthorizedJoinCallByLinkRequest
import com.selvevik.network.api.models.VcsIncomingCallRequest
import com.selvevik.network.api.models.VcsJoinCallRequest
import com.selvevik.network.api.models.VcsStartCallRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface VcsMessagingSpaceControllerApi {

    /**
     * The Boolean comes from the response body, not the HTTP status; a non-2xx status throws
     * before any Boolean is returned.
     */
    @POST("api/v2/vcs/cancelCall")
    @Headers("Content-Type: application/json")
    suspend fun cancelCall(@Body vcsIncomingCallRequest: VcsIncomingCallRequest): Boolean
    
    /**
     * Posts no body; it is the only call here that needs no request model.
     */
    @POST("api/v2/vcs/createInviteLink")
    @Headers("Content-Type: application/json")
    suspend fun createInviteLink(): CreateCallLinkResponse
    
    @POST("api/v2/vcs/joinCall")
    @Headers("Content-Type: application/json")
    suspend fun joinCall(@Body vcsJoinCallRequest: VcsJoinCallRequest): JoinCallResponse
    
    @POST("api/v2/vcs/joinCallByLinkAuthorized")
    @Headers("Content-Type: application/json")
    suspend fun joinCallByLinkAuthorized(@Body vcsAuthorizedJoinCallByLinkRequest: VcsAuthorizedJoinCallByLinkRequest): JoinCallByLinkResponse
    
    @POST("api/v2/vcs/rejectIncomingCall")
    @Headers("Content-Type: application/json")
    suspend fun rejectIncomingCall(@Body vcsIncomingCallRequest: VcsIncomingCallRequest): Boolean
    
    @POST("api/v2/vcs/startCall")
    @Headers("Content-Type: application/json")
    suspend fun startCall(@Body vcsStartCallRequest: VcsStartCallRequest): StartCallResponse
    
    @POST("api/v2/vcs/timeOutCall")
    @Headers("Content-Type: application/json")
    suspend fun timeOutCall(@Body vcsIncomingCallRequest: VcsIncomingCallRequest): Boolean

}
