/*
 * Declares session-level Retrofit calls: reading and updating the global config, registering or
 * unregistering a device token, and updating locale and notification settings. Only
 * getGlobalConfig returns data. Every other call returns Unit and signals success solely by
 * returning without throwing.
 */
package com.selvevik.network.api.apis

import com.selvevik.network.api.models.DeviceTokenRequest
import com.selvevik.network.api.models.GlobalConfig
import com.selvevik.network.api.models.UpdateGlobalConfigRequest
import com.selvevik.network.api.models.UpdateLocaleRequest
import com.selvevik.network.api.models.UpdateNotificationRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface SessionControllerApi {

    /**
     * This is the only GET here and it sends no body, so its Content-Type header has nothing to
     * describe.
     */
    @GET("api/v1/session/getGlobalConfig")
    @Headers("Content-Type: application/json")
    suspend fun getGlobalConfig(): GlobalConfig
    
    /**
     * Register and unregister take the same DeviceTokenRequest model and differ only in path.
     */
    @POST("api/v1/session/registerDevice")
    @Headers("Content-Type: application/json")
    suspend fun registerDevice(@Body deviceTokenRequest: DeviceTokenRequest)
    
    @POST("api/v1/session/unregisterDevice")
    @Headers("Content-Type: application/json")
    suspend fun unregisterDevice(@Body deviceTokenRequest: DeviceTokenRequest)
    
    @POST("api/v1/session/updateGlobalConfig")
    @Headers("Content-Type: application/json")
    suspend fun updateGlobalConfig(@Body updateGlobalConfigRequest: UpdateGlobalConfigRequest)
    
    @POST("api/v1/session/updateLocale")
    @Headers("Content-Type: application/json")
    suspend fun updateLocale(@Body updateLocaleRequest: UpdateLocaleRequest)
    
    @POST("api/v1/session/updateNotification")
    @Headers("Content-Type: application/json")
    suspend fun updateNotification(@Body updateNotificationRequest: UpdateNotificationRequest)

}
