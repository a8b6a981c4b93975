/*
 * Posts a VcsIncomingCallRequest to cancel a bot call and returns the Boolean decoded from the
 * JSON reply.
 */
package com.selvevik.network.api.apis

import com.selvevik.network.api.models.VcsIncomingCallRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface BotVcsMessagingSpaceControllerApi {
  @Headers("Content-Type: application/json")
  @POST("botapi/v1/vcs/cancelCall")
  suspend fun cancelCall(@Body vcsIncomingCallRequest: VcsIncomingCallRequest): Boolean

}
