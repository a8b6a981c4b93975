/*
 * Exposes the three unauthenticated API services of one Retrofit instance. Each service is created
 * on first access and then reused from a map keyed by interface name.
 */
package com.selvevik.data.network.configuration.client.noauth

import com.selvevik.network.api.apis.AssetsNoAuthControllerApi
import com.selvevik.network.api.apis.AuthorizationNoAuthControllerV2Api
import com.selvevik.network.api.apis.InviteNoAuthControllerApi
import java.util.concurrent.ConcurrentHashMap
import retrofit2.Retrofit

class NoAuthApiClient(
    private val retrofitClient: Retrofit
) {

    private val createdServices = ConcurrentHashMap<String, Any>()

    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> getService(serviceType: Class<T>): T {
        // The cast is unchecked but holds, because each key is the name of the class that produced
        // the stored value.
        return createdServices.getOrPut(serviceType.name) { retrofitClient.create(serviceType) } as T
    }

    val authorizationNoAuthControllerV2Api: AuthorizationNoAuthControllerV2Api
        get() = getService(AuthorizationNoAuthControllerV2Api::class.java)

    val inviteNoAuthControllerApi: InviteNoAuthControllerApi
        get() = getService(InviteNoAuthControllerApi::class.java)

    val assetsNoAuthControllerApi: AssetsNoAuthControllerApi
        get() = getService(AssetsNoAuthControllerApi::class.java)
}
