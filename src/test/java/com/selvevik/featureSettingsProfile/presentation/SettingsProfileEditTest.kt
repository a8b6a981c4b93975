/*
 * Sends an edited profile through UpdateAccountUseCase and the repository built by
 * AccountSettingsTestServer, first with an empty response queued and then with the server shut
 * down. The helper builds a database and takes a factory for the user database source over it.
 * answers feeds its responses, and requests collects what arrived. The first call's request must
 * be read before shutdown, because the second call relies on the server being gone.
 */
package com.selvevik.featureSettingsProfile.presentation

import android.app.Application
import com.selvevik.data.account.AccountSettingsTestServer
import com.selvevik.data.db.app.source.user.UserCacheImpl
import com.selvevik.data.db.app.source.user.UserDBSourceImpl
import com.selvevik.domain.account.entity.UpdateAccountResult
import com.selvevik.domain.account.entity.UpdatedAccount
import com.selvevik.domain.account.usecase.UpdateAccountUseCase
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

/** An edited profile goes to the server with the account's token; offline the edit reports no connection. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsProfileEditTest {

    /**
     * The factory receives the helper's database and wires UserDBSourceImpl to that database's
     * DAOs.
     */
    private val account = AccountSettingsTestServer { db ->
        UserDBSourceImpl(UserCacheImpl(), db.getAccountUserCrossRefDao(), db.getUserDao(), db, db.getContactDao(), db.getDeletedContactDao(), db.getAccountDao())
    }

    @After
    fun tearDown() = account.close()

    @Test
    fun `the edited profile is sent whole, and offline it is reported as no connection`() = runBlocking {
        // The two null fields are missing from the sent JSON, as the expected map below shows; the
        // phone is a Long.
        val edited = UpdatedAccount("Ada", "Lovelace", null, null, "Analyst", listOf("ada@mail.test"), listOf(4790000000))
        val environment = Environment(Server.Default, UserId(7), GlobalspaceId(1))
        account.answers.add(MockResponse())
        assertEquals(UpdateAccountResult.UPDATED, UpdateAccountUseCase(account.repository)(environment, edited))
        // poll waits up to ten seconds, and !! fails the test if no request arrived.
        account.requests.poll(10, TimeUnit.SECONDS)!!.let {
            assertEquals("/api/v1/account/updateFullProfile", it.path)
            // Moshi parses JSON numbers in an untyped Map as Double, hence 4790000000.0.
            assertEquals(
                mapOf("firstName" to "Ada", "lastName" to "Lovelace", "jobTitle" to "Analyst",
                    "additionalEmails" to listOf("ada@mail.test"), "additionalPhones" to listOf(4790000000.0)),
                account.stack.moshi.adapter(Map::class.java).fromJson(it.body.readUtf8()),
            )
        }

        // With the server shut down, the next request can't connect, and the use case reports
        // NO_CONNECTION instead of throwing.
        account.server.shutdown()
        assertEquals(UpdateAccountResult.NO_CONNECTION, UpdateAccountUseCase(account.repository)(environment, edited.copy(firstName = "Augusta")))
    }
}
