/*
 * Builds and caches one EncryptionApiClient per Server. Each has its own OkHttpClient and Retrofit
 * instance aimed at that server's base path, and CipherProvider uses these clients for the key
 * exchange.
 */
package com.selvevik.data.network.configuration.client.encryption

import com.selvevik.data.network.configuration.di.CommonOkHttpClient
import com.selvevik.data.network.configuration.error.ErrorHandlingInterceptor
import com.selvevik.data.network.configuration.forceupdate.ForceUpdateChecker
import com.selvevik.data.network.configuration.forceupdate.ForceUpdateInterceptor
import com.selvevik.data.network.configuration.outdatedserver.OutdatedServerChecker
import com.selvevik.data.network.configuration.outdatedserver.OutdatedServerInterceptor
import com.selvevik.data.network.configuration.sslpinning.SslPinnerProvider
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

/**
 * Класс предназначен для создания/получения из кэша экземпляра [EncryptionApiClient].
 */
@InjectConstructor
class EncryptionApiClientProvider(
    private val moshi: Moshi,
    private val serverConfigStore: ServerConfigStore,
    private val errorHandlingInterceptor: ErrorHandlingInterceptor,
    private val sslPinner: SslPinnerProvider,
    @ChuckerInterceptorQualifier private val chuckerInterceptor: Interceptor,
    private val httpLoggingInterceptor: HttpLoggingInterceptor,
    private val forceUpdateChecker: ForceUpdateChecker,
    private val outdatedServerChecker: OutdatedServerChecker,
    @CommonOkHttpClient private val commonOkHttpClient: Provider<OkHttpClient>,
) {

    /**
     * Keyed by Server, so its equals and hashCode decide when a client is reused.
     */
    private val apiClients = ConcurrentHashMap<Server, EncryptionApiClient>()

    fun getClient(server: Server): EncryptionApiClient {
        // ConcurrentMap.getOrPut stores only the first value for a key. When threads race, the
        // builder block may run more than once, and the extra clients are dropped.
        return apiClients.getOrPut(server) {
            val httpClient = buildOkHttpClient(server)
            val retrofit = buildRetrofit(server, httpClient)
            EncryptionApiClient(retrofit)
        }
    }

    private fun buildOkHttpClient(server: Server): OkHttpClient {
        // The copy adds force-update, outdated-server and error handling but no encryption
        // interceptors. Key-exchange traffic built here is therefore not passed through
        // EncryptInterceptor or DecryptInterceptor and never calls back into CipherProvider.
        return commonOkHttpClient.get().newBuilder()
            .addInterceptor(ForceUpdateInterceptor(forceUpdateChecker, server))
            .addInterceptor(OutdatedServerInterceptor(outdatedServerChecker, server))
            .addInterceptor(errorHandlingInterceptor)
            .apply {
                // Certificate pinning подключаем только если для сервера есть пины.
                if (sslPinner.hasPins(server)) {
                    // Without pins for this server, the copy keeps whatever certificate pinning
                    // the common client had.
                    certificatePinner(sslPinner.getCertificatePinner(server))
                }
            }
            .build()
    }

    private fun buildRetrofit(server: Server, okHttpClient: OkHttpClient): Retrofit {
        // The base URL comes from the server config, and Retrofit rejects a base URL whose path
        // does not end in a slash.
        return Retrofit.Builder()
            .baseUrl(serverConfigStore.getServerConfig(server).baseServerPath)
            .addConverterFactory(GeneratedCodeConverters.converterFactory(moshi))
            .client(okHttpClient)
            .build()
    }
}
