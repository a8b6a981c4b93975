/*
 * Builds and caches one NoAuthApiClient per Server. Unlike the external provider, the OkHttp
 * client here is specific to each server. Its force-update, outdated-server, decrypt and encrypt
 * interceptors are built with that server, and certificate pinning is looked up per server.
 * getClient therefore builds the OkHttp client first and then the Retrofit instance. The Retrofit
 * instance takes its base path from the server config store and uses the converter factory bound
 * to the injected Moshi. Cached clients are never rebuilt, so changes to the server's config or
 * pins after the first call do not reach that cached client.
 */
package com.selvevik.data.network.configuration.client.noauth

import com.selvevik.data.encryption.Encryptor
import com.selvevik.data.network.configuration.client.encryption.CipherProvider
import com.selvevik.data.network.configuration.client.encryption.DecryptInterceptor
import com.selvevik.data.network.configuration.client.encryption.EncryptInterceptor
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
import com.selvevik.network.utils.JsonModelParser
import com.squareup.moshi.Moshi
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Provider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import toothpick.InjectConstructor

@InjectConstructor
class NoAuthApiClientProvider(
    private val moshi: Moshi,
    private val serverConfigStore: ServerConfigStore,
    private val errorHandlingInterceptor: ErrorHandlingInterceptor,
    @ChuckerInterceptorQualifier private val chuckerInterceptor: Interceptor,
    private val httpLoggingInterceptor: HttpLoggingInterceptor,
    private val sslPinner: SslPinnerProvider,
    private val forceUpdateChecker: ForceUpdateChecker,
    private val outdatedServerChecker: OutdatedServerChecker,
    private val cipherProvider: CipherProvider,
    private val encryptor: Encryptor,
    private val jsonModelParser: JsonModelParser,
    @CommonOkHttpClient private val commonOkHttpClient: Provider<OkHttpClient>
) {

    /**
     * Holds at most one client per distinct Server value.
     */
    private val apiClients = ConcurrentHashMap<Server, NoAuthApiClient>()

    fun getClient(server: Server): NoAuthApiClient {
        return apiClients.getOrPut(server) {
            NoAuthApiClient(buildRetrofit(server, buildOkHttpClient(server)))
        }
    }

    /**
     * OkHttp runs application interceptors in the order they are added for a request and in
     * reverse order for a response. ForceUpdateInterceptor therefore sees the request first and
     * the response last. EncryptInterceptor is the last to handle the request before it is sent
     * and the first to receive the response.
     */
    private fun buildOkHttpClient(server: Server): OkHttpClient {
        val builder = commonOkHttpClient.get()
            .newBuilder()
            .addInterceptor(ForceUpdateInterceptor(forceUpdateChecker, server))
            .addInterceptor(OutdatedServerInterceptor(outdatedServerChecker, server))
            .addInterceptor(errorHandlingInterceptor)
            .addInterceptor(DecryptInterceptor(cipherProvider, encryptor, jsonModelParser, server))
            .addInterceptor(EncryptInterceptor(cipherProvider, encryptor, jsonModelParser, server))

        // When the server has no pins, the certificate pinner copied from the common client stays
        // in effect.
        if (sslPinner.hasPins(server)) {
            builder.certificatePinner(sslPinner.getCertificatePinner(server))
        }

        return builder.build()
    }

    /**
     * baseUrl rejects a path that does not end with a slash, so a bad config makes getClient throw
     * before anything is stored in the cache.
     */
    private fun buildRetrofit(server: Server, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(
                serverConfigStore.getServerConfig(server).baseServerPath
            )
            .addConverterFactory(GeneratedCodeConverters.converterFactory(moshi))
            .client(okHttpClient)
            .build()
    }
}
