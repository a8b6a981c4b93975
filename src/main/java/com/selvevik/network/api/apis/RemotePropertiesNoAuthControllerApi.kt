/*
 * Declares a Retrofit interface that fetches remote properties, offering the same POST endpoint
 * both as a Call and as a suspend function.
 */
package com.selvevik.network.api.apis

import com.selvevik.network.api.models.GetPropertiesRequest
import com.selvevik.network.api.models.SegmentProperty
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface RemotePropertiesNoAuthControllerApi {

    /**
     * Returns an unstarted Call, so nothing is sent until the caller runs execute or enqueue. The
     * body is read into a Set here, but into a List in the async variant below.
     */
    @POST("api/v1/remote-properties/getProperties")
    @Headers("Content-Type: application/json")
    fun getProperties(@Body getPropertiesRequest: GetPropertiesRequest): Call<Set<SegmentProperty>>
    
    /**
     * Get Remote Properties.
     * 
     * @param getPropertiesRequest 
     * @return List<SegmentProperty>
     */
    @POST("api/v1/remote-properties/getProperties")
    @Headers("Content-Type: application/json")
    suspend fun getPropertiesAsync(@Body getPropertiesRequest: GetPropertiesRequest): List<SegmentProperty>

}
