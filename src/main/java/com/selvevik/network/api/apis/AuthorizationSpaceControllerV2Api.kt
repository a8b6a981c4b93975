/*
 * Sends an AddUsersToWorkspaceRequest as a JSON POST through Retrofit. The Unit return means the
 * reply body is ignored, so a call succeeds simply by returning without an exception.
 */
package com.selvevik.network.api.apis

import com.selvevik.network.api.models.AddUsersToWorkspaceRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface AuthorizationSpaceControllerV2Api {
  @Headers("Content-Type: application/json")
  @POST("api/v2/auth/addUsersToWorkspace")
  suspend fun addUsersToWorkspace(@Body addUsersToWorkspaceRequest: AddUsersToWorkspaceRequest): Unit

}
