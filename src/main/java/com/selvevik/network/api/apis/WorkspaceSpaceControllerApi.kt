/*
 * Declares the v1 workspace endpoints as Retrofit suspend POSTs. They cover archiving,
 * deactivating and updating the workspace, reading or regenerating its invite link, and listing
 * members, members in contacts and public groups. Only archive, deactivate and update send a
 * request body; the others post nothing.
 */
package com.selvevik.network.api.apis

import com.selvevik.network.api.models.ArchiveWorkspaceRequest
import com.selvevik.network.api.models.DeactivateWorkspaceRequest
import com.selvevik.network.api.models.PublicGroupByWorkspace
import com.selvevik.network.api.models.UserProfile
import com.selvevik.network.api.models.WorkspaceInviteLinkResponse
import com.selvevik.network.api.models.WorkspaceUpdateInviteLinkResponse
import com.selvevik.network.api.models.WorkspaceUpdateRequest
import com.selvevik.network.api.models.WorkspaceUpdateResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface WorkspaceSpaceControllerApi {

    /**
     * Shares ArchiveWorkspaceRequest with WorkspaceSpaceControllerV2Api.archiveWorkspace but posts
     * to the v1 path.
     */
    @POST("api/v1/workspace/archive")
    @Headers("Content-Type: application/json")
    suspend fun archiveWorkspace1(@Body archiveWorkspaceRequest: ArchiveWorkspaceRequest)
    
    @POST("api/v1/workspace/deactivate")
    @Headers("Content-Type: application/json")
    suspend fun deactivateWorkspace(@Body deactivateWorkspaceRequest: DeactivateWorkspaceRequest)
    
    @POST("api/v1/workspace/getInviteLink")
    @Headers("Content-Type: application/json")
    suspend fun getInviteLink(): WorkspaceInviteLinkResponse
    
    /**
     * getMembers and getMembersInContacts both decode into a List of UserProfile and differ only
     * in path.
     */
    @POST("api/v1/workspace/getMembers")
    @Headers("Content-Type: application/json")
    suspend fun getMembers(): List<UserProfile>
    
    @POST("api/v1/workspace/getMembersInContacts")
    @Headers("Content-Type: application/json")
    suspend fun getMembersInContacts(): List<UserProfile>
    
    @POST("api/v1/workspace/getPublicGroups")
    @Headers("Content-Type: application/json")
    suspend fun getPublicGroups(): List<PublicGroupByWorkspace>
    
    /**
     * Posts no body, so the caller cannot choose the new link; it learns the result only from the
     * WorkspaceUpdateInviteLinkResponse.
     */
    @POST("api/v1/workspace/updateInviteLink")
    @Headers("Content-Type: application/json")
    suspend fun updateInviteLink(): WorkspaceUpdateInviteLinkResponse
    
    @POST("api/v1/workspace/update")
    @Headers("Content-Type: application/json")
    suspend fun updateWorkspace(@Body workspaceUpdateRequest: WorkspaceUpdateRequest): WorkspaceUpdateResponse

}
