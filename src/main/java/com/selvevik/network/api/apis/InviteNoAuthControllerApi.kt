/*
 * Declares one Retrofit suspend POST to api/v1/invites/getInvite that sends a GetInviteRequest as
 * JSON and decodes the reply into GetInviteResponse.
 */
package com.selvevik.network.api.apis

import com.selvevik.network.api.models.GetInviteRequest
import com.selvevik.network.api.models.GetInviteResponse

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface InviteNoAuthControllerApi {
    @POST("api/v1/invites/getInvite")
    @Headers("Content-Type: application/json")
    suspend fun getInvite(@Body getInviteRequest: GetInviteRequest): GetInviteResponse

}
