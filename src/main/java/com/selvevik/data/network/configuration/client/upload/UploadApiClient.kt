/*
 * Hands out Retrofit service proxies for the upload server. Each proxy is created at most once per
 * client instance and is shared across threads through a concurrent cache.
 */
package com.selvevik.data.network.configuration.client.upload

import com.selvevik.network.api.upload.apis.FileUploadControllerApi
import com.selvevik.network.api.upload.apis.ImageUploadControllerApi
import java.util.concurrent.ConcurrentHashMap
import retrofit2.Retrofit

class UploadApiClient(private val retrofitClient: Retrofit) {

    /**
     * Holds one entry per service interface. The map lives only as long as this client, so a new
     * Retrofit instance means new proxies.
     */
    private val createdServices = ConcurrentHashMap<String, Any>()

    // Creates each Retrofit service once and caches it by class name
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> getService(
        serviceType: Class<T>,
    ): T = createdServices.getOrPut(serviceType.name) { retrofitClient.create(serviceType) } as T

    fun getFileUploadControllerApi(): FileUploadControllerApi = getService(FileUploadControllerApi::class.java)

    fun getImageUploadControllerApi(): ImageUploadControllerApi = getService(ImageUploadControllerApi::class.java)

}
