/*
 * Declares one Retrofit suspend POST that sends an ArchiveMultipleWorkspacesRequest and returns
 * Unit, so only a thrown exception signals failure.
 */
package com.selvevik.network.api.apis

import com.selvevik.network.api.models.ArchiveMultipleWorkspacesRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface WorkspaceControllerV2Api {

    @POST("api/v2/workspace/archiveMultiple")
    @Headers("Content-Type: application/json")
    suspend fun archiveMultipleWorkspaces(@Body archiveMultipleWorkspacesRequest: ArchiveMultipleWorkspacesRequest)

}
