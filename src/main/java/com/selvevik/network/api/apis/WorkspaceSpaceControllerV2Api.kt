/*
 * Declares two v2 Retrofit suspend POSTs, archive and delete, that both take
 * ArchiveWorkspaceRequest and return Unit, so only the path separates archiving from deleting.
 */
package com.selvevik.network.api.apis

import com.selvevik.network.api.models.ArchiveWorkspaceRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface WorkspaceSpaceControllerV2Api {

    @POST("api/v2/workspace/archive")
    @Headers("Content-Type: application/json")
    suspend fun archiveWorkspace(@Body archiveWorkspaceRequest: ArchiveWorkspaceRequest)
    
    @POST("api/v2/workspace/delete")
    @Headers("Content-Type: application/json")
    suspend fun deleteWorkspace(@Body archiveWorkspaceRequest: ArchiveWorkspaceRequest)

}
