/*
 * Builds and caches one ExternalApiClient per Server. On a cache miss, getClient first derives an
 * OkHttp client from the shared common client with the error-handling interceptor added, then
 * wraps it in Retrofit using the base path from that server's stored config. Entries are never
 * removed, so for a given server the base path is read only once.
 */
package com.selvevik.data.network.configuration.client.external

import com.selvevik.data.network.configuration.di.CommonOkHttpClient
import com.selvevik.data.network.configuration.error.ErrorHandlingInterceptor
import com.selvevik.data.server.config.ServerConfigStore
import com.selvevik.domain.common.entity.Server
import com.selvevik.network.api.tools.GeneratedCodeConverters
import com.selvevik.network.di.ChuckerInterceptorQualifier
import com.squareup.moshi.Moshi
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Provider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import toothpick.InjectConstructor

@InjectConstructor
class ExternalApiClientProvider(
    private val moshi: Moshi,
    private val serverConfigStore: ServerConfigStore,
    private val errorHandlingInterceptor: ErrorHandlingInterceptor,
    @ChuckerInterceptorQualifier private val chuckerInterceptor: Interceptor,
    private val httpLoggingInterceptor: HttpLoggingInterceptor,
    @CommonOkHttpClient private val commonOkHttpClient: Provider<OkHttpClient>
) {

    /**
     * Keys are Server values, so two equal Server values share one client.
     */
    private val apiClients = ConcurrentHashMap<Server, ExternalApiClient>()

    fun getClient(server: Server): ExternalApiClient {
        return apiClients.getOrPut(server) {
            ExternalApiClient(buildRetrofit(buildOkHttpClient(), server))
        }
    }

    /**
     * newBuilder copies the common client's settings and shares its connection pool, so adding the
     * interceptor here leaves the injected client unchanged.
     */
    private fun buildOkHttpClient(): OkHttpClient {
        return commonOkHttpClient.get()
            .newBuilder()
            .addInterceptor(errorHandlingInterceptor)
            .build()
    }

    /**
     * Retrofit's baseUrl throws if the path does not end with a slash, so a malformed
     * baseServerPath fails inside getClient.
     */
    private fun buildRetrofit(okHttpClient: OkHttpClient, server: Server): Retrofit {
        return Retrofit.Builder()
            .baseUrl(
                serverConfigStore.getServerConfig(server).baseServerPath
            )
            .addConverterFactory(GeneratedCodeConverters.converterFactory(moshi))
            .client(okHttpClient)
            .build()
    }
}
