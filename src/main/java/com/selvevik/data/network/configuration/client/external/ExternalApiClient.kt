/*
 * Wraps one Retrofit instance and lazily creates its generated API services, caching each in a
 * concurrent map keyed by class name so that later reads of the remote-properties accessor reuse
 * the stored instance.
 */
package com.selvevik.data.network.configuration.client.external

import com.selvevik.network.api.apis.RemotePropertiesNoAuthControllerApi
import java.util.concurrent.ConcurrentHashMap
import retrofit2.Retrofit

class ExternalApiClient(
    private val retrofitClient: Retrofit
) {

    private val createdServices = ConcurrentHashMap<String, Any>()

    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> getService(serviceType: Class<T>): T {
        // Kotlin's getOrPut on a ConcurrentMap may run create more than once under a concurrent
        // first access, but only one result is kept.
        return createdServices.getOrPut(serviceType.name) { retrofitClient.create(serviceType) } as T
    }

    val remotePropertiesNoAuthControllerApi: RemotePropertiesNoAuthControllerApi
        get() = getService(RemotePropertiesNoAuthControllerApi::class.java)

}
