/*
 * Drives the confidentiality view model against a test account server. Each queued MockResponse
 * answers the next request in order, and the requests it received are read back afterwards to
 * check path, JSON body and Authorization header. Privacy updates come back as an Rx result that
 * is delivered through the main looper, so the helper idles that looper. Clearing history is a
 * suspend call awaited with runBlocking.
 */
package com.selvevik.ui.confidentiality

import android.app.Application
import android.os.Looper
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.account.AccountSettingsTestServer
import com.selvevik.domain.account.usecase.GetAccountOnceUseCase
import com.selvevik.domain.account.usecase.StartClearingMyChatsHistoryUseCase
import com.selvevik.domain.account.usecase.UpdateAccountUserPrivacyUseCase
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.environment.entity.Environment
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Hiding my phone and clearing all my history are asked of the server, with the account's token. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfidentialityTest {

    /**
     * Owns the mock server and the repository that all three use cases share; tearDown closes it
     * after each test.
     */
    private val account = AccountSettingsTestServer()
    /**
     * Every throwable the view model reports lands here, so the test can tell a reported failure
     * from a silent one.
     */
    private val errors = mutableListOf<Throwable>()
    private val viewModel = ConfidentialityViewModel(
        GetAccountOnceUseCase(account.repository), UpdateAccountUserPrivacyUseCase(account.repository), StartClearingMyChatsHistoryUseCase(account.repository),
        Environment(Server.Default, UserId(7), GlobalspaceId(1)),
        object : ExceptionHandler { override fun handleException(throwable: Throwable) { errors += throwable } },
    )

    @After
    fun tearDown() = account.close()

    /**
     * Subscribes with an Rx test observer and idles Robolectric's main looper until a value
     * arrives or ten seconds pass; single() then fails unless exactly one value came.
     */
    private fun update(hidePhone: Boolean): UpdateConfidentialityUIModel {
        val result = viewModel.updateConfidentiality(hidePhone).test()
        val deadline = System.currentTimeMillis() + 10_000
        while (result.values().isEmpty() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        return result.values().single()
    }

    @Test
    fun `the phone is hidden or shown on the server, a refusal is an unknown error, and the history cleared`() {
        // Answers are consumed in request order: an empty 200 for hiding the phone, then a 500 for
        // showing it.
        account.answers.add(MockResponse())
        account.answers.add(MockResponse().setResponseCode(500).setBody("{}"))
        assertEquals(UpdateConfidentialityUIModel.Updated, update(hidePhone = true))
        // The 500 maps to UnknownError and is also passed once to the exception handler.
        assertEquals(UpdateConfidentialityUIModel.UnknownError, update(hidePhone = false))
        assertEquals(1, errors.size)
        // Queued only now so that it answers the clearing request, the third one.
        account.answers.add(MockResponse())
        runBlocking { viewModel.startClearingMyChatsHistory() }

        // The requests are taken in arrival order, each with its header checked against the fixed
        // token string; the clearing request has an empty body.
        assertEquals(
            listOf(
                "/api/v1/account/updateUserPrivacy" to """{"contactDataVisibility":"HIDE_PHONE"}""",
                "/api/v1/account/updateUserPrivacy" to """{"contactDataVisibility":"ALL"}""",
                "/api/v1/groups/clearAllMyHistory" to "",
            ),
            List(3) { account.requests.poll(10, java.util.concurrent.TimeUnit.SECONDS)!!.let { assertEquals("token-7", it.getHeader("Authorization")); it.path to it.body.readUtf8() } },
        )
    }
}
