/*
 * Builds and caches one SSEClient per AccountEnvironment, each backed by its own OkHttpClient
 * derived from the shared common client. getClient is the entry point. On a cache miss it calls
 * buildOkHttpClient, which adds per-account authentication, server-state interceptors and optional
 * certificate pinning to a builder copied from the common client. Cached clients are never removed
 * here, so later calls for an equal environment return the same SSEClient.
 */
package com.selvevik.data.sse.receiving

import com.selvevik.common.AppInfo
import com.selvevik.data.client.properties.ClientPropertiesDataSource
import com.selvevik.data.db.app.dao.LastChatStatesUpdatedDao
import com.selvevik.data.network.configuration.auth.AuthInterceptor
import com.selvevik.data.network.configuration.auth.AuthenticatorErrorHandlingInterceptor
import com.selvevik.data.network.configuration.auth.RefreshTokenAuthenticator
import com.selvevik.data.network.configuration.auth.TokenRefresher
import com.selvevik.data.network.configuration.di.CommonOkHttpClient
import com.selvevik.data.network.configuration.error.ErrorHandlingInterceptor
import com.selvevik.data.network.configuration.forceupdate.ForceUpdateChecker
import com.selvevik.data.network.configuration.forceupdate.ForceUpdateInterceptor
import com.selvevik.data.network.configuration.outdatedserver.OutdatedServerChecker
import com.selvevik.data.network.configuration.outdatedserver.OutdatedServerInterceptor
import com.selvevik.data.network.configuration.sslpinning.SslPinnerProvider
import com.selvevik.data.network.configuration.unavailableserver.UnavailableServerInterceptor
import com.selvevik.data.server.config.ServerConfigStore
import com.selvevik.data.sessions.AuthSessionExpiredDataSource
import com.selvevik.data.sessions.source.SessionDataSource
import com.selvevik.domain.environment.entity.AccountEnvironment
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import okhttp3.OkHttpClient
import toothpick.InjectConstructor

@InjectConstructor
class SSEClientProvider(
    private val sessionDataSource: SessionDataSource,
    private val errorHandlingInterceptor: ErrorHandlingInterceptor,
    private val tokenRefresher: TokenRefresher,
    private val sslPinner: SslPinnerProvider,
    private val authSessionExpiredDataSource: AuthSessionExpiredDataSource,
    private val serverConfigStore: ServerConfigStore,
    private val appInfo: AppInfo,
    private val forceUpdateChecker: ForceUpdateChecker,
    private val outdatedServerChecker: OutdatedServerChecker,
    private val lastChatStatesUpdatedDao: LastChatStatesUpdatedDao,
    private val clientPropertiesDataSource: ClientPropertiesDataSource,
    @CommonOkHttpClient private val commonOkHttpClient: Provider<OkHttpClient>
) {

    /**
     * Keyed by AccountEnvironment, so environments that compare equal share one client; the
     * concurrent map allows getClient to be called from several threads.
     */
    private val createdClient = ConcurrentHashMap<AccountEnvironment, SSEClient>()

    /**
     * On a ConcurrentMap, getOrPut reads first and then uses putIfAbsent. Two threads racing on a
     * new environment may therefore each build a client, but both receive the one that was stored
     * first.
     */
    fun getClient(accountEnvironment: AccountEnvironment): SSEClient =
        createdClient.getOrPut(accountEnvironment) {
            SSEClient(
                okHttpClient = buildOkHttpClient(accountEnvironment),
                serverConfigStore = serverConfigStore,
                appInfo = appInfo,
                accountEnvironment = accountEnvironment,
                lastChatStatesUpdatedDao = lastChatStatesUpdatedDao
            )
        }

    private fun buildOkHttpClient(accountEnvironment: AccountEnvironment): OkHttpClient {
        // newBuilder copies the common client's settings and shares its connection pool, so the
        // additions below leave the common client unchanged. The read timeout limits each read, so
        // a stream that sends nothing for 15 seconds fails.
        val clientBuilder = commonOkHttpClient.get().newBuilder()
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .authenticator(RefreshTokenAuthenticator(accountEnvironment, tokenRefresher))
            .addInterceptor(ForceUpdateInterceptor(forceUpdateChecker, accountEnvironment.server))
            .addInterceptor(OutdatedServerInterceptor(outdatedServerChecker, accountEnvironment.server))
            .addInterceptor(UnavailableServerInterceptor(clientPropertiesDataSource))
            .addInterceptor(AuthInterceptor(accountEnvironment, sessionDataSource, authSessionExpiredDataSource))
            .addInterceptor(errorHandlingInterceptor)
            .addInterceptor(AuthenticatorErrorHandlingInterceptor(accountEnvironment.accountId.value, authSessionExpiredDataSource))

        // Pinning is set only when pins exist for this server; otherwise the builder keeps
        // whatever pinner it copied from the common client.
        if (sslPinner.hasPins(accountEnvironment.server)) {
            clientBuilder.certificatePinner(sslPinner.getCertificatePinner(accountEnvironment.server))
        }

        return clientBuilder.build()
    }

    private companion object {

        const val READ_TIMEOUT = 15L
    }
}
