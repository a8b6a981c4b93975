/*
 * Reads bot-side group state through Retrofit. One call lists the state of all user groups, and
 * the other fetches a single group's state by placing its workspaceId and groupId into the path.
 */
package com.selvevik.network.api.apis

import com.selvevik.network.api.models.UserGroupStateView
import retrofit2.http.POST
import retrofit2.http.Path

interface BotGroupControllerApi {
  @POST("botapi/v1/groups/getAllUserGroupStates")
  suspend fun botGetAllUserGroupStates(): List<UserGroupStateView>

  @POST("botapi/v1/groups/getUserGroupState/{workspaceId}/{groupId}")
  suspend fun botGetUserGroupState(@Path("workspaceId") workspaceId: Long, @Path("groupId") groupId: Long): UserGroupStateView

}
