/*
 * Lazily creates Retrofit service proxies for the supervisor server's unauthenticated API from one
 * injected Retrofit, and reuses them so that repeated property reads return the same instance.
 */
package com.selvevik.data.network.configuration.client.supervisorserver

import com.selvevik.network.api.apis.ServerResourcesDispatcherNoAuthControllerApi
import java.util.concurrent.ConcurrentHashMap
import retrofit2.Retrofit

class SupervisorServerApiClient(private val retrofitClient: Retrofit) {

    /**
     * The map is keyed by class name. Kotlin's getOrPut on a concurrent map may build a proxy
     * twice under a race, but every caller gets the one that was stored.
     */
    private val createdServices = ConcurrentHashMap<String, Any>()

    // Creates each Retrofit service once and caches it by class name
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> getService(
        serviceType: Class<T>,
    ): T = createdServices.getOrPut(serviceType.name) { retrofitClient.create(serviceType) } as T

    val serverResourcesDispatcherAccountControllerWithoutAuthApi: ServerResourcesDispatcherNoAuthControllerApi
        get() = getService(ServerResourcesDispatcherNoAuthControllerApi::class.java)

}
