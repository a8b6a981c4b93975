package com.selvevik.data.network.configuration

import android.content.Context
import com.selvevik.common.AppInfo
import com.selvevik.common.configuration.AppConfig
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.core.di.MoshiProvider
import com.selvevik.data.client.properties.ClientPropertiesDataSourceImpl
import com.selvevik.data.encryption.Encryptor
import com.selvevik.data.network.configuration.auth.TokenRefresher
import com.selvevik.data.network.configuration.client.account.AccountApiClientProvider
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
import com.selvevik.network.encryption.EncryptionPreferences
import com.selvevik.network.utils.JsonModelParserImpl
import java.lang.reflect.Proxy
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import org.robolectric.RuntimeEnvironment

/**
 * The app's client stack, built as the network modules build it, over one local server. The
 * server offers no encryption key, so bodies travel in the clear.
 */
internal class TestNetworkStack(baseUrl: String) {

    val moshi = MoshiProvider().get()
    val exceptions = mutableListOf<Throwable>()
    val exceptionHandler = object : ExceptionHandler {
        override fun handleException(throwable: Throwable) {
            exceptions += throwable
        }
    }
    private val store = ServerConfigStoreImpl(preferences("server"), object : DefaultServerConfigProvider {
        override fun getServerConfig() = ServerConfigDto("origin", baseUrl, baseUrl, baseUrl, emptySet())
    })
    private val errors = ErrorHandlingInterceptor(RequestErrorParser(moshi), unused<AppConfig>())
    private val passThrough = Interceptor { it.proceed(it.request()) }
    private val logging = HttpLoggingInterceptor()
    private val common = CommonOkHttpClientProvider()
    private val pins = SslPinnerProvider(store)
    private val clientProperties = ClientPropertiesDataSourceImpl(preferences("client"), appInfo.appVersionSuffixLess)
    private val external = ExternalApiClientProvider(moshi, store, errors, passThrough, logging, common)
    private val forceUpdate = ForceUpdateChecker(external, exceptionHandler, clientProperties, appInfo)
    private val outdated = OutdatedServerChecker(exceptionHandler, clientProperties, external, appInfo)
    private val encryptor = unused<Encryptor>()
    private val cipher = CipherProvider(
        EncryptionApiClientProvider(moshi, store, errors, pins, passThrough, logging, forceUpdate, outdated, common),
        EncryptionPreferences(preferences("encryption"), moshi),
        encryptor,
    )
    private val parser = JsonModelParserImpl(moshi)

    val noAuthClients = NoAuthApiClientProvider(
        moshi, store, errors, passThrough, logging, pins, forceUpdate, outdated, cipher, encryptor, parser, common,
    )

    fun environmentClients(sessions: SessionDataSource, expired: AuthSessionExpiredDataSource) =
        EnvironmentApiClientProvider(
            moshi, store, errors, passThrough, sessions, logging, TokenRefresher(appInfo, noAuthClients, sessions), pins,
            expired, forceUpdate, outdated, cipher, encryptor, parser, common,
        )

    fun accountClients(sessions: SessionDataSource, expired: AuthSessionExpiredDataSource) =
        AccountApiClientProvider(
            moshi, store, errors, passThrough, sessions, logging, TokenRefresher(appInfo, noAuthClients, sessions), pins,
            expired, forceUpdate, outdated, cipher, encryptor, parser, common,
        )

    companion object {
        val appInfo = object : AppInfo {
            override val locale: Locale = Locale.US
            override val realLanguage: Locale = Locale.US
            override val device = "test device"
            override val appVersion = "5.2.1-test"
            override val appVersionSuffixLess = "5.2.1"
            override val appCodeVersion = 521L
            override suspend fun getDeviceId() = "device-id"
        }

        fun preferences(name: String) =
            RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE)

        /** A dependency the calls under test never reach. */
        inline fun <reified T> unused(): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
                error("${method.name} is not expected here")
            } as T
    }
}
