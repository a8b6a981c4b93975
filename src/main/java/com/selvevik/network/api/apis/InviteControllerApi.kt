/*
 * Declares two Retrofit suspend POSTs under api/v1/invites/: one sends a PhonesRequest to
 * addPhonesToWhiteList, the other an InviteViaEmailRequest to inviteToChat. Neither returns a
 * value, so failure shows only as a thrown exception.
 */
package com.selvevik.network.api.apis

import com.selvevik.network.api.models.InviteViaEmailRequest
import com.selvevik.network.api.models.PhonesRequest

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface InviteControllerApi {
    @POST("api/v1/invites/addPhonesToWhiteList")
    @Headers("Content-Type: application/json")
    suspend fun addPhonesToWhiteList(@Body phonesRequest: PhonesRequest)

    @POST("api/v1/invites/inviteToChat")
    @Headers("Content-Type: application/json")
    suspend fun inviteToChat(@Body inviteViaEmailRequest: InviteViaEmailRequest)
}
