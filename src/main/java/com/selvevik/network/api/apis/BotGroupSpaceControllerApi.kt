/*
 * Sends a ConfirmEventsRequest as a JSON POST. The Unit return means a call succeeds just by
 * returning; a failed reply throws.
 */
package com.selvevik.network.api.apis

import com.selvevik.network.api.models.ConfirmEventsRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface BotGroupSpaceControllerApi {
  @Headers("Content-Type: application/json")
  @POST("botapi/v1/groups/confirmEvents")
  suspend fun botConfirmEvents(@Body confirmEventsRequest: ConfirmEventsRequest): Unit

}
