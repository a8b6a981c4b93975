package com.selvevik.network.api.apis

import com.selvevik.network.api.models.ActivateWorkspacesRequest
import com.selvevik.network.api.models.ActivateWorkspacesResponse
import com.selvevik.network.api.models.CreateWorkspaceRequest
import com.selvevik.network.api.models.GetAuthorizationsResponse
import com.selvevik.network.api.models.InviteCodeRequest
import com.selvevik.network.api.models.ResetAuthorizationRequest
import com.selvevik.network.api.models.WorkspaceProfile
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * All paths are under api/v2/auth and every call is a POST, even logOut, getAuthorizations and
 * resetAuthorizations, which send no body. resetAuthorization and
 * resetAuthorizationWithSecretKeysClean take the same ResetAuthorizationRequest. The two
 * all-device variants take no arguments at all. A call to the wrong one still compiles, and only
 * the path tells them apart. Each method suspends and throws retrofit2.HttpException on a non-2xx
 * status. createWorkspace and joinUserToWorkspaceByInvite both return a WorkspaceProfile.
 */
interface AuthorizationControllerV2Api {
    /**
     * Activate the workspace/s
     *  @param activateWorkspacesRequest ActivateWorkspacesRequest as body data
     *  @return [ActivateWorkspacesResponse]
     */

    @POST("api/v2/auth/activateWorkspaces")
    @Headers("Content-Type: application/json")
    suspend fun activateWorkspaces(@Body activateWorkspacesRequest: ActivateWorkspacesRequest?): ActivateWorkspacesResponse
    /**
     * Creates a new workspace and returns it to the client
     *  @param createWorkspaceRequest CreateWorkspaceRequest as body data
     *  @return [WorkspaceProfile]
     */

    @POST("api/v2/auth/createWorkspace")
    @Headers("Content-Type: application/json")
    suspend fun createWorkspace(@Body createWorkspaceRequest: CreateWorkspaceRequest?): WorkspaceProfile
    /**
     * Returns the authorizations of the profile
     *  @return [GetAuthorizationsResponse]
     */

    @POST("api/v2/auth/getAuthorizations")
    @Headers("Content-Type: application/json")
    suspend fun getAuthorizations(): GetAuthorizationsResponse
    /**
     * Join the user to a workspace by invitation code
     *  @param inviteCodeRequest InviteCodeRequest as body data
     *  @return [WorkspaceProfile]
     */

    @POST("api/v2/auth/joinUserToWorkspaceByInvite")
    @Headers("Content-Type: application/json")
    suspend fun joinUserToWorkspaceByInvite(@Body inviteCodeRequest: InviteCodeRequest?): WorkspaceProfile
    /**
     * Log out
     */

    @POST("api/v2/auth/logOut")
    @Headers("Content-Type: application/json")
    suspend fun logOut()
    /**
     * Reset current login state (for this device only)
     *  @param resetAuthorizationRequest ResetAuthorizationRequest as body data
     */

    @POST("api/v2/auth/resetAuthorization")
    @Headers("Content-Type: application/json")
    suspend fun resetAuthorization(@Body resetAuthorizationRequest: ResetAuthorizationRequest?)
    /**
     * Clean reset current login state (for this device only)
     *  @param resetAuthorizationRequest ResetAuthorizationRequest as body data
     */

    @POST("api/v2/auth/resetAuthorizationWithSecretKeysClean")
    @Headers("Content-Type: application/json")
    suspend fun resetAuthorizationWithSecretKeysClean(@Body resetAuthorizationRequest: ResetAuthorizationRequest?)
    /**
     * Reset current login state for all users devices
     */

    @POST("api/v2/auth/resetAuthorizations")
    @Headers("Content-Type: application/json")
    suspend fun resetAuthorizations()
    /**
     * Clean reset current login state for all users devices
     */

    @POST("api/v2/auth/resetAuthorizationsWithSecretKeysClean")
    @Headers("Content-Type: application/json")
    suspend fun resetAuthorizationsWithSecretKeysClean()
}
