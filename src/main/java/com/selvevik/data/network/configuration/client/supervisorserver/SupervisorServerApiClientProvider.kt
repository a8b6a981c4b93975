/*
 * Builds a new SupervisorServerApiClient on every get() call. It adds error handling and optional
 * certificate pinning to the shared OkHttp client, then points Retrofit at the supervisor base
 * path taken from ServerConfigStore. buildOkHttpClient runs first because its result is passed
 * into buildRetrofit. Nothing is cached here, so callers that need a single instance must keep it
 * themselves.
 */
package com.selvevik.data.network.configuration.client.supervisorserver

import com.selvevik.data.network.configuration.di.CommonOkHttpClient
import com.selvevik.data.network.configuration.error.ErrorHandlingInterceptor
import com.selvevik.data.network.configuration.sslpinning.SslPinnerProvider
import com.selvevik.data.server.config.ServerConfigStore
import com.selvevik.network.api.tools.GeneratedCodeConverters
import com.selvevik.network.di.ChuckerInterceptorQualifier
import com.squareup.moshi.Moshi
import javax.inject.Provider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import toothpick.InjectConstructor

@InjectConstructor
class SupervisorServerApiClientProvider(
    private val moshi: Moshi,
    private val serverConfigStore: ServerConfigStore,
    private val errorHandlingInterceptor: ErrorHandlingInterceptor,
    @ChuckerInterceptorQualifier
    private val chuckerInterceptor: Interceptor,
    private val httpLoggingInterceptor: HttpLoggingInterceptor,
    private val sslPinner: SslPinnerProvider,
    @CommonOkHttpClient private val commonOkHttpClient: Provider<OkHttpClient>,
) : Provider<SupervisorServerApiClient> {

    override fun get(): SupervisorServerApiClient {
        return SupervisorServerApiClient(buildRetrofit(buildOkHttpClient()))
    }

    private fun buildOkHttpClient(): OkHttpClient {
        val builder = commonOkHttpClient.get().newBuilder()
            .addInterceptor(errorHandlingInterceptor)
        // When there are no supervisor pins, the pinner inherited from the common client stays in
        // place, because newBuilder copies that client's settings.
        if (sslPinner.hasSupervisorPins()) {
            builder.certificatePinner(sslPinner.getSupervisorCertificatePinner())
        }
        return builder.build()
    }

    /**
     * The base URL is read once per build, so later config changes reach only clients built
     * afterwards. Retrofit rejects a base URL whose path does not end in a slash.
     */
    private fun buildRetrofit(okHttpClient: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(serverConfigStore.getSupervisorServerConfig().baseServerPath)
            .addConverterFactory(GeneratedCodeConverters.converterFactory(moshi))
            .client(okHttpClient)
            .build()

}
