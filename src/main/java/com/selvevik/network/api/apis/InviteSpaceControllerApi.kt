/*
 * Declares one Retrofit suspend POST to inviteToWorkspace, sending the same InviteViaEmailRequest
 * model that InviteControllerApi posts to inviteToChat.
 */
package com.selvevik.network.api.apis

import com.selvevik.network.api.models.InviteViaEmailRequest

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface InviteSpaceControllerApi {
    @POST("api/v1/invites/inviteToWorkspace")
    @Headers("Content-Type: application/json")
    suspend fun inviteToWorkspace(@Body inviteViaEmailRequest: InviteViaEmailRequest)
}
