/*
 * Builds and caches one EnvironmentApiClient per Environment, so every caller asking for the same
 * environment shares one Retrofit stack. On a cache miss, getClient first derives an OkHttpClient
 * from the shared common client. It adds the environment's token authenticator, a fixed chain of
 * interceptors and, when configured, certificate pinning. buildRetrofit then wraps that client
 * with the server's base path and the generated-code converters. Together with the per-interface
 * cache inside EnvironmentApiClient, each environment ends up with one HTTP client and one proxy
 * per controller interface.
 */
package com.selvevik.data.network.configuration.client.enviroment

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
import com.selvevik.domain.environment.entity.accountEnvironment
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.tools.GeneratedCodeConverters
import com.selvevik.network.di.ChuckerInterceptorQualifier
import com.selvevik.network.utils.JsonModelParser
import com.squareup.moshi.Moshi

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

import javax.inject.Provider

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit

import toothpick.InjectConstructor

@InjectConstructor
class EnvironmentApiClientProvider(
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
     * Reuse depends on Environment equality: two equal Environment values share a client, while
     * any differing field yields a separate client.
     */
    private val apiClients: ConcurrentMap<Environment, EnvironmentApiClient> = ConcurrentHashMap()

    /**
     * Under a race, two threads may each build a full OkHttp and Retrofit stack, but only the
     * first one stored is kept and returned to both.
     */
    fun getClient(environment: Environment): EnvironmentApiClient = apiClients.getOrPut(environment) {
        EnvironmentApiClient(retrofitClient = buildRetrofit(environment.server, buildOkHttpClient(environment)))
    }

    /**
     * newBuilder starts from the common client's settings and appends to them, so the interceptors
     * added here run after any interceptors that the common client already has.
     */
    private fun buildOkHttpClient(environment: Environment): OkHttpClient =
        commonOkHttpClient.get().newBuilder().apply {
            // OkHttp calls the authenticator when a response is 401, which lets
            // RefreshTokenAuthenticator retry with credentials tied to this environment's account.
            authenticator(RefreshTokenAuthenticator(environment.accountEnvironment, tokenRefresher))
            // Application interceptors see requests in the order they are added and responses in
            // reverse. Here the order is ForceUpdate, OutdatedServer, Auth, Space, error handling,
            // authenticator error handling, Decrypt, Encrypt, which makes Encrypt the last to
            // touch the outgoing request and the first to touch the response.
            addInterceptor(interceptor = ForceUpdateInterceptor(forceUpdateChecker, environment.server))
            addInterceptor(interceptor = OutdatedServerInterceptor(outdatedServerChecker, environment.server))
            addInterceptor(
                interceptor = AuthInterceptor(environment.accountEnvironment, sessionDataSource, authSessionExpiredDataSource)
            )
            addInterceptor(interceptor = SpaceInterceptor(environment, authSessionExpiredDataSource))

            // This instance is injected once and added to every environment's client, unlike the
            // surrounding interceptors that are built per environment.
            addInterceptor(interceptor = errorHandlingInterceptor)
            addInterceptor(
                interceptor = AuthenticatorErrorHandlingInterceptor(environment.accountId.value, authSessionExpiredDataSource)
            )

            // Decrypt and Encrypt get identical dependencies and the same server, so both sides of
            // the exchange are bound to this environment's server.
            addInterceptor(
                interceptor = DecryptInterceptor(
                    cipherProvider = cipherProvider,
                    encryptor = encryptor,
                    jsonModelParser = jsonModelParser,
                    server = environment.server
                )
            )
            addInterceptor(
                interceptor = EncryptInterceptor(
                    cipherProvider = cipherProvider,
                    encryptor = encryptor,
                    jsonModelParser = jsonModelParser,
                    server = environment.server
                )
            )

            // When the server has no pins, the pinner copied from the common client is left in
            // place.
            if (sslPinner.hasPins(environment.server)) certificatePinner(sslPinner.getCertificatePinner(environment.server))
        }.build()

    /**
     * Retrofit rejects a base URL that does not end in a slash, so baseServerPath must end with
     * one or this build call throws.
     */
    private fun buildRetrofit(server: Server, okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(serverConfigStore.getServerConfig(server).baseServerPath)
        .addConverterFactory(GeneratedCodeConverters.converterFactory(moshi))
        .client(okHttpClient)
        .build()
}
