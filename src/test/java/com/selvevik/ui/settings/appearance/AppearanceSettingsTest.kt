package com.selvevik.ui.settings.appearance

import android.app.Application
import com.selvevik.data.account.AccountSettingsTestServer
import com.selvevik.domain.account.usecase.GetAccountOnceUseCase
import com.selvevik.domain.account.entity.UpdateNonContactAsContactPreviewResult
import com.selvevik.domain.account.usecase.UpdateNonContactAsContactPreviewUseCase
import java.util.concurrent.TimeUnit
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
import org.robolectric.annotation.Config

/** Contacts display: showing non-contacts like contacts is a server setting; the theme rules are in BusinessThemeProviderTest. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppearanceSettingsTest {

    private val account = AccountSettingsTestServer()
    private val viewModel = AppearanceSettingsViewModel(
        GetAccountOnceUseCase(account.repository), UpdateNonContactAsContactPreviewUseCase(account.repository),
        Environment(Server.Default, UserId(7), GlobalspaceId(1)),
    )

    @After
    fun tearDown() = account.close()

    @Test
    fun `showing non-contacts like contacts is sent to the server, no connection reported`() = runBlocking {
        account.answers.add(MockResponse())
        account.answers.add(MockResponse())
        assertEquals(UpdateNonContactAsContactPreviewResult.UPDATED, viewModel.updateNonContactAsContactPreview(true))
        assertEquals(UpdateNonContactAsContactPreviewResult.UPDATED, viewModel.updateNonContactAsContactPreview(false))
        assertEquals(
            listOf("LIKE_CONTACT", "NON_CONTACT_ATTENTION").map { "/api/v1/account/settings/non-contact-preview" to """{"nonContactPreviewType":"$it"}""" },
            List(2) { account.requests.poll(10, TimeUnit.SECONDS)!!.let { it.path to it.body.readUtf8() } },
        )

        account.server.shutdown()
        assertEquals(UpdateNonContactAsContactPreviewResult.CONNECTION_PROBLEM, viewModel.updateNonContactAsContactPreview(true))
    }
}
