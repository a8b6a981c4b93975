/*
 * Builds and caches one UploadApiClient per Environment. For an unseen environment, it derives an
 * OkHttp client from the shared one with longer timeouts, a token-refresh authenticator, and the
 * forced-update, outdated-server, auth, error-handling and decryption interceptors, all bound to
 * that environment's server and account. It then wraps that client in a Retrofit aimed at the
 * server's upload path. Later calls with an equal Environment return the cached client, so config
 * or pin changes made after the first call do not reach it.
 */
package com.selvevik.data.network.configuration.client.upload

import com.selvevik.data.encryption.Encryptor
import com.selvevik.data.network.configuration.auth.AuthInterceptor
import com.selvevik.data.network.configuration.auth.AuthenticatorErrorHandlingInterceptor
import com.selvevik.data.network.configuration.auth.RefreshTokenAuthenticator
import com.selvevik.data.network.configuration.auth.TokenRefresher
import com.selvevik.data.network.configuration.client.encryption.CipherProvider
import com.selvevik.data.network.configuration.client.encryption.DecryptInterceptor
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
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.entity.getAccountEnvironment
import com.selvevik.network.api.tools.GeneratedCodeConverters
import com.selvevik.network.di.ChuckerInterceptorQualifier
import com.selvevik.network.utils.JsonModelParser
import com.squareup.moshi.Moshi
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import toothpick.InjectConstructor

@InjectConstructor
class UploadApiClientProvider(
    private val moshi: Moshi,
    private val serverConfigStore: ServerConfigStore,
    private val sessionDataSource: SessionDataSource,
    private val errorHandlingInterceptor: ErrorHandlingInterceptor,
    @ChuckerInterceptorQualifier
    private val chuckerInterceptor: Interceptor,
    private val httpLoggingInterceptor: HttpLoggingInterceptor,
    private val sslPinner: SslPinnerProvider,
    private val tokenRefresher: TokenRefresher,
    private val authSessionExpiredDataSource: AuthSessionExpiredDataSource,
    private val forceUpdateChecker: ForceUpdateChecker,
    private val outdatedServerChecker: OutdatedServerChecker,
    private val cipherProvider: CipherProvider,
    private val encryptor: Encryptor,
    private val jsonModelParser: JsonModelParser,
    @CommonOkHttpClient private val commonOkHttpClient: Provider<OkHttpClient>,
) {
    /**
     * Reuse depends on Environment's equals and hashCode, and no entry is ever removed in this
     * class.
     */
    private val apiClients = ConcurrentHashMap<Environment, UploadApiClient>()

    /**
     * getOrPut on a concurrent map may run the builder twice when two threads ask for the same new
     * environment at once, but both threads receive the single stored client.
     */
    fun getClient(environment: Environment): UploadApiClient {
        return apiClients.getOrPut(environment) {
            UploadApiClient(buildRetrofit(environment.server, buildOkHttpClient(environment)))
        }
    }

    /**
     * Sets 60-second read and connect timeouts for this client only. newBuilder leaves the shared
     * client unchanged while sharing its connection pool.
     */
    private fun buildOkHttpClient(environment: Environment): OkHttpClient {
        // Application interceptors see the request in the order they were added, ForceUpdate first
        // and Decrypt last, and see the response in reverse. So DecryptInterceptor handles a
        // response before the error-handling and auth interceptors do. OkHttp runs the
        // authenticator on 401 responses below all of these interceptors, so a retried request
        // does not pass through them again.
        val builder = commonOkHttpClient.get().newBuilder()
            .readTimeout(60L, TimeUnit.SECONDS)
            .connectTimeout(60L, TimeUnit.SECONDS)
            .authenticator(
                RefreshTokenAuthenticator(
                    accountEnvironment = environment.getAccountEnvironment(),
                    tokenRefresher = tokenRefresher
                )
            )
            .addInterceptor(ForceUpdateInterceptor(forceUpdateChecker, environment.server))
            .addInterceptor(OutdatedServerInterceptor(outdatedServerChecker, environment.server))
            .addInterceptor(
                AuthInterceptor(
                    accountEnvironment = environment.getAccountEnvironment(),
                    sessionDataSource = sessionDataSource,
                    authSessionExpiredDataSource = authSessionExpiredDataSource
                )
            )
            .addInterceptor(errorHandlingInterceptor)
            .addInterceptor(
                AuthenticatorErrorHandlingInterceptor(
                    accountId = environment.accountId.value,
                    authSessionExpiredDataSource = authSessionExpiredDataSource,
                )
            )
            .addInterceptor(
                DecryptInterceptor(
                    cipherProvider = cipherProvider,
                    encryptor = encryptor,
                    jsonModelParser = jsonModelParser,
                    server = environment.server,
                )
            )
        // Pins are chosen per server; when the server has none, the pinner copied from the common
        // client is kept.
        if (sslPinner.hasPins(environment.server)) {
            builder.certificatePinner(sslPinner.getCertificatePinner(environment.server))
        }
        return builder.build()
    }

    /**
     * Takes the upload path rather than the main path from the server config, and resolves it
     * once, when the client for that environment is first built.
     */
    private fun buildRetrofit(server: Server, okHttpClient: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(serverConfigStore.getServerConfig(server).uploadServerPath)
            .addConverterFactory(GeneratedCodeConverters.converterFactory(moshi))
            .client(okHttpClient)
            .build()

}
