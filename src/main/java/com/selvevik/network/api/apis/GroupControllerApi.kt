/*
 * Offers two group calls. clearAllMyHistory posts with no body and ignores the reply, while
 * getP2PGroup sends a P2PGroupRequest and returns the GroupResponse decoded from JSON.
 */
package com.selvevik.network.api.apis

import com.selvevik.network.api.models.GroupResponse
import com.selvevik.network.api.models.P2PGroupRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface GroupControllerApi {
  @Headers("Content-Type: application/json")
  @POST("api/v1/groups/clearAllMyHistory")
  suspend fun clearAllMyHistory(): Unit

  @Headers("Content-Type: application/json")
  @POST("api/v1/groups/getP2PGroup")
  suspend fun getP2PGroup(@Body p2PGroupRequest: P2PGroupRequest): GroupResponse

}
