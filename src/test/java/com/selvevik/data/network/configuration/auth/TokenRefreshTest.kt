package com.selvevik.data.network.configuration.auth

import android.app.Application
import android.content.Context
import com.selvevik.common.AppInfo
import com.selvevik.common.configuration.AppConfig
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.client.properties.ClientPropertiesDataSourceImpl
import com.selvevik.data.encryption.Encryptor
import com.selvevik.data.network.configuration.client.encryption.CipherProvider
import com.selvevik.data.network.configuration.client.encryption.EncryptionApiClientProvider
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
import com.selvevik.data.sessions.AuthSessionExpiredDataSourceImpl
import com.selvevik.data.sessions.dto.SessionDto
import com.selvevik.data.sessions.source.SessionDataSourceImpl
import com.selvevik.data.sessions.source.SessionPreferences
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.AccountEnvironment
import com.selvevik.network.encryption.EncryptionPreferences
import com.selvevik.network.utils.JsonModelParserImpl
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Proxy
import java.util.Locale
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The refresh goes over the real no-auth client stack to a local server; the app's encryption key
 * is not offered there, so bodies travel in the clear.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokenRefreshTest {

    private val calls = mutableListOf<String>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty()
                if (!path.contains("encryption")) calls += path.substringAfterLast('/')
                return when {
                    path.contains("encryption") -> MockResponse().setResponseCode(204)
                    path.endsWith("renewRefreshTokens") -> tokens("renewed", "refresh-renewed")
                    path.endsWith("submitRefreshTokens") -> tokens("submitted", "refresh-submitted")
                    path.endsWith("refreshTokens") -> tokens("fresh", "refresh-fresh")
                    request.getHeader("Authorization") == "fresh" -> MockResponse().setBody("{}")
                    else -> MockResponse().setResponseCode(401)
                }
            }
        }
        start()
    }
    private val account = AccountEnvironment(Server.Default, UserId(7))
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val sessions = SessionDataSourceImpl(SessionPreferences(preferences("sessions"), moshi))
    private val refresher = TokenRefresher(appInfo, noAuthClients(), sessions)

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `an unsubmitted refresh token is submitted, then exchanged for the new pair`() = runBlocking {
        store(refreshTokenSubmitted = false)

        assertEquals("fresh", refresher.updateToken("old", account))
        assertEquals(listOf("submitRefreshTokens", "refreshTokens"), calls)
        assertEquals(Triple("fresh", "refresh-fresh", true), stored())

        // The token was replaced meanwhile: the stored one is returned without asking again.
        assertEquals("fresh", refresher.updateToken("old", account))
        assertEquals(2, calls.size)
    }

    @Test
    fun `a submitted refresh token is renewed first, a blank one gives no token`() = runBlocking {
        store(refreshTokenSubmitted = true)
        assertEquals("fresh", refresher.updateToken("old", account))
        assertEquals(listOf("renewRefreshTokens", "submitRefreshTokens", "refreshTokens"), calls)

        store(refreshTokenSubmitted = false, refreshToken = "")
        assertNull(refresher.updateToken("old", account))
    }

    @Test
    fun `a 401 is answered with a refreshed token and the request is retried once with it`() = runBlocking {
        store(refreshTokenSubmitted = false)
        val client = OkHttpClient.Builder()
            .authenticator(RefreshTokenAuthenticator(account, refresher))
            .addInterceptor(AuthInterceptor(account, sessions, AuthSessionExpiredDataSourceImpl()))
            .build()

        val code = client.newCall(Request.Builder().url(server.url("/api/v2/data")).build()).execute().use { it.code }

        assertEquals(200, code)
        assertEquals(listOf("data", "submitRefreshTokens", "refreshTokens", "data"), calls)
    }

    private fun tokens(access: String, refresh: String) =
        MockResponse().setBody("""{"userId":7,"accessToken":"$access","refreshToken":"$refresh","validTill":1}""")

    private suspend fun store(refreshTokenSubmitted: Boolean, refreshToken: String = "refresh-old") {
        sessions.addSession(SessionDto(true, null, null, 7, "old", refreshToken, refreshTokenSubmitted, false, 1))
    }

    private fun stored() = sessions.getSession(account)!!.let { Triple(it.token, it.refreshToken, it.refreshTokenSubmitted) }

    private fun preferences(name: String) =
        RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE)

    private fun noAuthClients(): NoAuthApiClientProvider {
        val url = server.url("/").toString()
        val store = ServerConfigStoreImpl(preferences("server"), object : DefaultServerConfigProvider {
            override fun getServerConfig() = ServerConfigDto("origin", url, url, url, emptySet())
        })
        val errors = ErrorHandlingInterceptor(RequestErrorParser(moshi), unused())
        val passThrough = Interceptor { it.proceed(it.request()) }
        val logging = HttpLoggingInterceptor()
        val common = CommonOkHttpClientProvider()
        val exceptionHandler = object : ExceptionHandler {
            override fun handleException(throwable: Throwable) = Unit
        }
        val clientProperties = ClientPropertiesDataSourceImpl(preferences("client"), appInfo.appVersionSuffixLess)
        val external = ExternalApiClientProvider(moshi, store, errors, passThrough, logging, common)
        val forceUpdate = ForceUpdateChecker(external, exceptionHandler, clientProperties, appInfo)
        val outdated = OutdatedServerChecker(exceptionHandler, clientProperties, external, appInfo)
        val encryption = EncryptionApiClientProvider(moshi, store, errors, SslPinnerProvider(store), passThrough, logging, forceUpdate, outdated, common)
        val encryptor = unused<Encryptor>()
        return NoAuthApiClientProvider(
            moshi, store, errors, passThrough, logging, SslPinnerProvider(store), forceUpdate, outdated,
            CipherProvider(encryption, EncryptionPreferences(preferences("encryption"), moshi), encryptor), encryptor,
            JsonModelParserImpl(moshi), common,
        )
    }

    /** A dependency the calls under test never reach. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            error("${method.name} is not expected here")
        } as T

    private companion object {
        val appInfo = object : AppInfo {
            override val locale: Locale = Locale.US
            override val realLanguage: Locale = Locale.US
            override val device = "test device"
            override val appVersion = "5.2.1-test"
            override val appVersionSuffixLess = "5.2.1"
            override val appCodeVersion = 521L
            override suspend fun getDeviceId() = "device-id"
        }
    }
}
