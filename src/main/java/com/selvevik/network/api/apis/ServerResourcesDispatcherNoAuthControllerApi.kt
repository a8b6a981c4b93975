/*
 * Declares a single Retrofit suspend call that posts a ServerResourcesRequest and decodes the
 * reply into PersistedServerResources; a non-2xx status throws instead of returning.
 */
package com.selvevik.network.api.apis

import com.selvevik.network.api.models.PersistedServerResources
import com.selvevik.network.api.models.ServerResourcesRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ServerResourcesDispatcherNoAuthControllerApi {

    @POST("api/v1/resource-dispatcher/resources")
    @Headers("Content-Type: application/json")
    suspend fun loadServerResources(@Body serverResourcesRequest: ServerResourcesRequest): PersistedServerResources

}
