/*
 * Builds and caches one AccountApiClient per AccountEnvironment, each backed by its own
 * OkHttpClient and Retrofit. On a cache miss, getClient derives an OkHttpClient from the shared
 * common client and adds a token-refresh authenticator and a fixed interceptor chain bound to that
 * environment's server or account. It pins certificates when the server has pins, then wraps the
 * client in a Retrofit whose base URL comes from the server config. The injected checkers, data
 * sources and encryption helpers are shared by every client. Most interceptor objects are new per
 * environment, but errorHandlingInterceptor is one instance reused by all.
 */
package com.selvevik.data.network.configuration.client.account

import com.selvevik.data.encryption.Encryptor
import com.selvevik.data.network.configuration.auth.AuthInterceptor
import com.selvevik.data.network.configuration.auth.AuthenticatorErrorHandlingInterceptor
import com.selvevik.data.network.configuration.auth.RefreshTokenAuthenticator
import com.selvevik.data.network.configuration.auth.TokenRefresher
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
import com.selvevik.data.sessions.AuthSessionExpiredDataSource
import com.selvevik.data.sessions.source.SessionDataSource
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.environment.entity.AccountEnvironment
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
class AccountApiClientProvider(
    private val moshi: Moshi,
    private val serverConfigStore: ServerConfigStore,
    private val errorHandlingInterceptor: ErrorHandlingInterceptor,
    @ChuckerInterceptorQualifier private val chuckerInterceptor: Interceptor,
    private val sessionDataSource: SessionDataSource,
    private val httpLoggingInterceptor: HttpLoggingInterceptor,
    private val tokenRefresher: TokenRefresher,
    private val sslPinner: SslPinnerProvider,
    private val authSessionExpiredDataSource: AuthSessionExpiredDataSource,
    private val forceUpdateChecker: ForceUpdateChecker,
    private val outdatedServerChecker: OutdatedServerChecker,
    private val cipherProvider: CipherProvider,
    private val encryptor: Encryptor,
    private val jsonModelParser: JsonModelParser,
    @CommonOkHttpClient private val commonOkHttpClient: Provider<OkHttpClient>
) {

    /**
     * Keyed through AccountEnvironment's equals and hashCode, so environments that compare equal
     * share one client and its token handling.
     */
    private val apiClients = ConcurrentHashMap<AccountEnvironment, AccountApiClient>()

    fun getClient(accountEnvironment: AccountEnvironment): AccountApiClient {
        // On a ConcurrentMap, getOrPut can run the factory more than once under contention,
        // building an OkHttpClient and Retrofit that are then dropped. Only the first stored
        // client is ever returned.
        return apiClients.getOrPut(
            key = accountEnvironment,
            defaultValue = {
                val okHttpClient = buildOkHttpClient(accountEnvironment)
                AccountApiClient(retrofitClient = buildRetrofit(accountEnvironment.server, okHttpClient))
            }
        )
    }

    /**
     * OkHttp runs application interceptors in the order they are added on the way out and in
     * reverse on the way back. A request therefore passes ForceUpdate, OutdatedServer, Auth, error
     * handling, authenticator error handling, Decrypt and then Encrypt before the network, and a
     * response reaches Encrypt first and ForceUpdate last. Reordering them changes what each one
     * receives from its neighbours.
     */
    private fun buildOkHttpClient(accountEnvironment: AccountEnvironment): OkHttpClient {
        // newBuilder copies the common client's settings and interceptors and shares its
        // connection pool and dispatcher, so the interceptors added here run after those already
        // present. OkHttp consults the authenticator when a response comes back 401.
        val builder = commonOkHttpClient.get()
            .newBuilder().authenticator(
                RefreshTokenAuthenticator(
                    accountEnvironment = accountEnvironment,
                    tokenRefresher = tokenRefresher
                )
            )
            .addInterceptor(ForceUpdateInterceptor(forceUpdateChecker, accountEnvironment.server))
            .addInterceptor(OutdatedServerInterceptor(outdatedServerChecker, accountEnvironment.server))
            .addInterceptor(
                AuthInterceptor(
                    accountEnvironment = accountEnvironment,
                    sessionDataSource = sessionDataSource,
                    authSessionExpiredDataSource = authSessionExpiredDataSource
                )
            )
            .addInterceptor(errorHandlingInterceptor)
            .addInterceptor(
                AuthenticatorErrorHandlingInterceptor(
                    accountId = accountEnvironment.accountId.value,
                    authSessionExpiredDataSource = authSessionExpiredDataSource
                )
            )
            .addInterceptor(
                DecryptInterceptor(
                    cipherProvider = cipherProvider,
                    encryptor = encryptor,
                    jsonModelParser = jsonModelParser,
                    server = accountEnvironment.server
                )
            )
            .addInterceptor(
                EncryptInterceptor(
                    cipherProvider = cipherProvider,
                    encryptor = encryptor,
                    jsonModelParser = jsonModelParser,
                    server = accountEnvironment.server
                )
            )

        // Pins are set only when this server has some; otherwise the builder keeps whatever
        // certificate pinner the common client carried over.
        if (sslPinner.hasPins(accountEnvironment.server)) {
            builder.certificatePinner(sslPinner.getCertificatePinner(accountEnvironment.server))
        }
        return builder.build()
    }

    /**
     * Retrofit.Builder.baseUrl rejects a URL whose path does not end in a slash, so baseServerPath
     * must end with one or building throws IllegalArgumentException. The generated converter
     * factory, backed by the shared Moshi, supplies body converters for the generated interfaces.
     */
    private fun buildRetrofit(server: Server, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(serverConfigStore.getServerConfig(server).baseServerPath)
            .addConverterFactory(
                GeneratedCodeConverters.converterFactory(moshi)
            )
            .client(okHttpClient)
            .build()
    }
}
