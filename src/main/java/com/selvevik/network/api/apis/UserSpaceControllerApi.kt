/*
 * Declares two Retrofit suspend POSTs that delete a user and update a workspace role. Both return
 * Unit, so a non-2xx reply surfaces only as a thrown HttpException.
 */
package com.selvevik.network.api.apis

import com.selvevik.network.api.models.DeleteUserRequest
import com.selvevik.network.api.models.UpdateWorkspaceRoleRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface UserSpaceControllerApi {

    @POST("api/v1/users/deleteUser")
    @Headers("Content-Type: application/json")
    suspend fun deleteUser(@Body deleteUserRequest: DeleteUserRequest)
    
    @POST("api/v1/users/updateWorkspaceRole")
    @Headers("Content-Type: application/json")
    suspend fun updateWorkspaceRole(@Body updateWorkspaceRoleRequest: UpdateWorkspaceRoleRequest)

}
