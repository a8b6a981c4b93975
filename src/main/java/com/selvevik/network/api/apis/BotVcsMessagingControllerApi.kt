/*
 * Starts a bot video call by posting a BotVcsStartCallRequest as JSON. It resumes with the decoded
 * BotStartCallResponse, or throws when the reply fails.
 */
package com.selvevik.network.api.apis

import com.selvevik.network.api.models.BotStartCallResponse
import com.selvevik.network.api.models.BotVcsStartCallRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface BotVcsMessagingControllerApi {
  @Headers("Content-Type: application/json")
  @POST("botapi/v1/vcs/startCall")
  suspend fun startCall(@Body botVcsStartCallRequest: BotVcsStartCallRequest): BotStartCallResponse

}
