/*
 * Assembles the app's API client providers as the network modules do, all wired to one base URL,
 * so tests can drive real interceptors, converters, checkers and token refresh against a
 * MockWebServer. One Moshi, server config store, error interceptor and cipher provider are shared
 * by every provider an instance hands out, so config and keys seen by one client are seen by all.
 * A test usually calls server() first, passes its URL to the constructor, then asks for
 * noAuthClients, environmentClients, accountClients or authRepository. Reports to exceptionHandler
 * pile up in exceptions for assertions, and dependencies a test must not touch are unused()
 * proxies that fail on any call.
 */
package com.selvevik.data.network.configuration

import android.content.Context
import com.selvevik.common.AppInfo
import com.selvevik.business.configuration.AppConfigImpl
import com.selvevik.data.account.AccountSaver
import com.selvevik.data.app.cleaner.AppCleaner
import com.selvevik.data.auth.AuthRepositoryImpl
import com.selvevik.data.db.app.dao.AuthWayDao
import com.selvevik.data.network.configuration.client.account.AccountApiClientProvider
import com.selvevik.data.network.configuration.client.supervisorserver.SupervisorServerApiClientProvider
import com.selvevik.data.network.configuration.di.ServerResourcesDispatcherAccountControllerNoAuthApiProvider
import com.selvevik.data.sessions.AuthSessionExpiredDataSourceImpl
import com.selvevik.data.space.saver.WorkspaceSaver
import com.selvevik.data.space.source.SelectedWorkspaceDataSource
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.core.di.MoshiProvider
import com.selvevik.data.client.properties.ClientPropertiesDataSourceImpl
import com.selvevik.data.encryption.Encryptor
import com.selvevik.data.network.configuration.auth.TokenRefresher
import com.selvevik.data.network.configuration.client.encryption.CipherProvider
import com.selvevik.data.network.configuration.client.encryption.EncryptionApiClientProvider
import com.selvevik.data.network.configuration.client.enviroment.EnvironmentApiClientProvider
import com.selvevik.data.network.configuration.client.external.ExternalApiClientProvider
import com.selvevik.data.network.configuration.client.noauth.NoAuthApiClientProvider
import com.selvevik.data.network.configuration.di.CommonOkHttpClientProvider
import com.selvevik.data.network.configuration.error.ErrorHandlingInterceptor
import com.selvevik.data.network.configuration.error.RequestErrorParser
import com.selvevik.data.network.configuration.forceupdate.ForceUpdateChecker
import com.selvevik.data.network.configuration.outdatedserver.OutdatedServerChecker
import com.selvevik.data.network.configuration.sslpinning.SslPinnerProvider
import com.selvevik.data.server.config.DefaultServerConfigProvider
import com.selvevik.data.server.config.ServerConfigStoreImpl
import com.selvevik.data.server.config.dto.ServerConfigDto
import com.selvevik.data.sessions.AuthSessionExpiredDataSource
import com.selvevik.data.sessions.source.SessionDataSource
import com.selvevik.network.api.tools.GeneratedCodeConverters
import com.selvevik.network.encryption.EncryptionPreferences
import com.selvevik.network.utils.JsonModelParserImpl
import io.reactivex.Completable
import java.lang.reflect.Proxy
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.logging.HttpLoggingInterceptor
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import sun.misc.Unsafe

/**
 * The app's client stack, built as the network modules build it, over one local server. Unless the
 * server offers an encryption key, bodies travel in the clear.
 */
internal class TestNetworkStack(baseUrl: String, private val encryptor: Encryptor = unused()) {

    /**
     * One Moshi from the app's own provider is passed to every parser and provider below, so JSON
     * is read and written with the same adapters throughout the stack.
     */
    val moshi = MoshiProvider().get()
    /**
     * Holds every throwable passed to exceptionHandler, in arrival order. Nothing clears it, so
     * counts accumulate over a whole test.
     */
    val exceptions = mutableListOf<Throwable>()
    val exceptionHandler = object : ExceptionHandler {
        override fun handleException(throwable: Throwable) {
            exceptions += throwable
        }
    }
    /**
     * The default config puts baseUrl in all three URL positions under origin "origin", so
     * whichever URL a provider reads, its requests reach the test server.
     */
    val store = ServerConfigStoreImpl(preferences("server"), object : DefaultServerConfigProvider {
        override fun getServerConfig() = ServerConfigDto("origin", baseUrl, baseUrl, baseUrl, emptySet())
    })
    /**
     * AppConfigImpl is built over an unused() proxy, so any path that makes it consult that
     * dependency fails at once with the method's name.
     */
    private val errors = ErrorHandlingInterceptor(RequestErrorParser(moshi), AppConfigImpl(unused()))
    /**
     * Forwards each request unchanged. It is passed wherever a provider takes this extra
     * interceptor, so that slot adds no behaviour of its own.
     */
    private val passThrough = Interceptor { it.proceed(it.request()) }
    /**
     * Left at HttpLoggingInterceptor's default level, NONE, so it writes nothing.
     */
    private val logging = HttpLoggingInterceptor()
    private val common = CommonOkHttpClientProvider()
    /**
     * Built over the shared store, so pinning follows whatever config that store returns.
     */
    private val pins = SslPinnerProvider(store)
    /**
     * Kept in the "client" preferences with the version without suffix, "5.2.1". Both checkers
     * below are given this same instance.
     */
    val clientProperties = ClientPropertiesDataSourceImpl(preferences("client"), appInfo.appVersionSuffixLess)
    /**
     * Takes no pins, cipher or checkers. forceUpdate and outdated are built on it, so it has to
     * exist before them.
     */
    val external = ExternalApiClientProvider(moshi, store, errors, passThrough, logging, common)
    val forceUpdate = ForceUpdateChecker(external, exceptionHandler, clientProperties, appInfo)
    val outdated = OutdatedServerChecker(exceptionHandler, clientProperties, external, appInfo)
    /**
     * Keeps symmetric keys in the "encryption" preferences and fetches them through its own
     * encryption client. With the default unused encryptor, any real encryption would fail.
     * server() answers encryption paths with 204 so that no key is set up.
     */
    val cipher = CipherProvider(
        EncryptionApiClientProvider(moshi, store, errors, pins, passThrough, logging, forceUpdate, outdated, common),
        EncryptionPreferences(preferences("encryption"), moshi),
        encryptor,
    )
    private val parser = JsonModelParserImpl(moshi)

    /**
     * A single instance, shared by authRepository and by every TokenRefresher this class builds,
     * which use it for their refresh calls.
     */
    val noAuthClients = NoAuthApiClientProvider(
        moshi, store, errors, passThrough, logging, pins, forceUpdate, outdated, cipher, encryptor, parser, common,
    )

    /**
     * Each call builds a new provider with its own TokenRefresher over the given sessions and
     * expired source. Two calls share no refresher, while everything else comes from the shared
     * stack.
     */
    fun environmentClients(sessions: SessionDataSource, expired: AuthSessionExpiredDataSource) =
        EnvironmentApiClientProvider(
            moshi, store, errors, passThrough, sessions, logging, TokenRefresher(appInfo, noAuthClients, sessions), pins,
            expired, forceUpdate, outdated, cipher, encryptor, parser, common,
        )

    /**
     * Wired exactly like environmentClients, but for the account provider. authRepository builds
     * one of these on every call.
     */
    fun accountClients(sessions: SessionDataSource, expired: AuthSessionExpiredDataSource) =
        AccountApiClientProvider(
            moshi, store, errors, passThrough, sessions, logging, TokenRefresher(appInfo, noAuthClients, sessions), pins,
            expired, forceUpdate, outdated, cipher, encryptor, parser, common,
        )

    /** The resource dispatcher, on the supervisor client (always the default server). */
    fun serverResources() = ServerResourcesDispatcherAccountControllerNoAuthApiProvider(
        SupervisorServerApiClientProvider(moshi, store, errors, passThrough, logging, pins, common).get(),
    ).get()

    /** The sign-in repository over this stack; what a call under test does not reach stays [unused]. */
    fun authRepository(
        sessions: SessionDataSource,
        authWays: AuthWayDao = unused(),
        accountSaver: AccountSaver = unused(),
        selectedWorkspaces: SelectedWorkspaceDataSource = unused(),
        workspaceSaver: WorkspaceSaver = unused(),
        appCleaner: AppCleaner = unused(),
        expired: AuthSessionExpiredDataSource = AuthSessionExpiredDataSourceImpl(),
    ) = AuthRepositoryImpl(
        authWays, selectedWorkspaces, sessions, accountClients(sessions, expired), noAuthClients, external, workspaceSaver,
        expired, unused(), cipher, forceUpdate, outdated, exceptionHandler, appInfo, accountSaver, appCleaner, store,
        unused(), unused(),
    )

    /**
     * These members need no stack instance, so tests use them to build servers, preferences and
     * proxies before or beside a stack.
     */
    companion object {
        // Fixed device data. The checkers and token refreshers see version "5.2.1-test",
        // suffix-less "5.2.1" and code 521.
        val appInfo = object : AppInfo {
            override val locale: Locale = Locale.US
            override val realLanguage: Locale = Locale.US
            override val device = "test device"
            override val appVersion = "5.2.1-test"
            override val appVersionSuffixLess = "5.2.1"
            override val appCodeVersion = 521L
            override suspend fun getDeviceId() = "device-id"
        }

        // Robolectric keeps one preferences file per name for the test application. Two stacks, or
        // a stack and a test's own reader, that use the same name see the same stored values
        // within a test.
        fun preferences(name: String) =
            RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE)

        /**
         * A local server that answers the client's side calls itself (no encryption key, no remote
         * properties) and hands every other request to [answer] with its path and body.
         */
        fun server(answer: (path: String, body: String) -> MockResponse) = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    // A missing path becomes empty, which matches neither side-call branch and so
                    // goes to answer.
                    val path = request.path.orEmpty()
                    return when {
                        // Checked first, so answer never sees an encryption request. The empty 204
                        // gives the cipher provider no key, and bodies stay in the clear.
                        path.contains("encryption") -> MockResponse().setResponseCode(204)
                        // Requests for remote properties get an empty JSON list.
                        path.endsWith("getProperties") -> MockResponse().setBody("[]")
                        else -> answer(path, request.body.readUtf8())
                    }
                }
            }
            // Started before returning, so server.url() is already valid when the caller builds a
            // stack from it.
            start()
        }

        /** A dependency whose calls are taken and answer nothing (what they store is not asserted). */
        inline fun <reified T> accepting(): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
                if (method.returnType == Completable::class.java) Completable.complete() else Unit
            } as T

        /** A dependency the calls under test never reach. */
        /** A Retrofit on [server] with the API's own converters, for building one API interface over it. */
        fun retrofitFor(server: MockWebServer): Retrofit = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(GeneratedCodeConverters.converterFactory(MoshiProvider().get())).build()

        /** A class-typed dependency the call never reaches, left unbuilt (its constructor does not run). */
        inline fun <reified T> blank(): T =
            Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }
                .let { (it.get(null) as Unsafe).allocateInstance(T::class.java) as T }

        /** An exception handler that throws what it is handed. */
        fun rethrowingExceptionHandler(): ExceptionHandler = object : ExceptionHandler {
            // The expression body has type Nothing, so every report escapes the reporting code as
            // the original exception.
            override fun handleException(throwable: Throwable) = throw throwable
        }

        // Every call on the proxy throws IllegalStateException naming the method, including
        // toString, equals and hashCode, since Proxy routes those through the handler too. T has
        // to be an interface, because Proxy only implements interfaces.
        inline fun <reified T> unused(): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
                error("${method.name} is not expected here")
            } as T
    }
}
