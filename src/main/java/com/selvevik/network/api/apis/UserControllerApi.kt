/*
 * Declares Retrofit suspend calls for user records: blocking and unblocking, fetching one profile
 * or a batch by id, listing blocked users, reading last-seen data, and suspendSession. All are
 * POSTs with JSON bodies except suspendSession, which sends none and returns Unit.
 */
package com.selvevik.network.api.apis

import com.selvevik.network.api.models.BlockRequest
import com.selvevik.network.api.models.GetBlockedRequest
import com.selvevik.network.api.models.GetBlockedUsersResponse
import com.selvevik.network.api.models.GetLastSeenRequest
import com.selvevik.network.api.models.LastSeenResponse
import com.selvevik.network.api.models.UserProfile
import com.selvevik.network.api.models.UserRequest
import com.selvevik.network.api.models.UsersRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface UserControllerApi {

    /**
     * block and unblock take the same BlockRequest and return Unit, so only the path decides which
     * action the server runs.
     */
    @POST("api/v1/users/block")
    @Headers("Content-Type: application/json")
    suspend fun block(@Body blockRequest: BlockRequest)
    
    /**
     * Decodes a JSON array into a List whose order and size come straight from the server reply.
     */
    @POST("api/v1/users/getAll")
    @Headers("Content-Type: application/json")
    suspend fun getAllByIds(@Body usersRequest: UsersRequest): List<UserProfile>
    
    @POST("api/v1/users/getBlocked")
    @Headers("Content-Type: application/json")
    suspend fun getBlocked(@Body getBlockedRequest: GetBlockedRequest): GetBlockedUsersResponse
    
    @POST("api/v1/users/getUser")
    @Headers("Content-Type: application/json")
    suspend fun getFullUser(@Body userRequest: UserRequest): UserProfile
    
    @POST("api/v1/users/getLastSeen")
    @Headers("Content-Type: application/json")
    suspend fun getLastSeen(@Body getLastSeenRequest: GetLastSeenRequest): LastSeenResponse
    
    @POST("api/v1/users/suspendSession")
    @Headers("Content-Type: application/json")
    suspend fun suspendSession()
    
    @POST("api/v1/users/unblock")
    @Headers("Content-Type: application/json")
    suspend fun unblock(@Body blockRequest: BlockRequest)

}
