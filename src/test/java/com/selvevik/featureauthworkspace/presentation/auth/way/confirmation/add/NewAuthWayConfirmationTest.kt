/*
 * Confirms a newly added email through NewAuthWayConfirmationViewModel,
 * VerifyConfirmationCodeUseCase and the real AuthWaysRepositoryImpl. The repository talks to a
 * mock server and writes to an in-memory AppDB. A session for user 7 is stored before the account
 * client is built from that session source. The mock server refuses the code "0000" with
 * VERIFICATION_CODE_INVALID and accepts any other code on the confirmation path. The authWay table
 * is then read directly to see what was stored.
 */
package com.selvevik.featureauthworkspace.presentation.auth.way.confirmation.add

import android.app.Application
import androidx.room.Room
import com.selvevik.data.auth.ways.AuthWaysRepositoryImpl
import com.selvevik.data.db.app.AppDB
import com.selvevik.data.network.configuration.TestNetworkStack
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.data.sessions.AuthSessionExpiredDataSourceImpl
import com.selvevik.data.sessions.dto.SessionDto
import com.selvevik.data.sessions.source.SessionDataSourceImpl
import com.selvevik.data.sessions.source.SessionPreferences
import com.selvevik.domain.auth.entity.AuthWay
import com.selvevik.domain.auth.usecase.ResendCodeUseCase
import com.selvevik.domain.auth.ways.usecase.VerifyConfirmationCodeUseCase
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.AccountEnvironment
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.ui.auth.model.VerifyCodeResultUIModel
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Confirming a sign-in method added after login: the code goes to the account's server; only a
 * confirmed way is stored, as a second (not main) way of the account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewAuthWayConfirmationTest {

    /**
     * Path and body of every request, newest last.
     */
    private val requests = mutableListOf<Pair<String, String>>()
    private val server = TestNetworkStack.server { path, body ->
        requests += path to body
        when {
            // Any path other than the confirmation gets 404.
            path != "/api/v1/account/confirmNewSignInType" -> MockResponse().setResponseCode(404)
            "\"0000\"" in body -> MockResponse().setResponseCode(400).setBody("""{"errors":[{"error":"VERIFICATION_CODE_INVALID"}]}""")
            else -> MockResponse()
        }
    }
    private val stack = TestNetworkStack(server.url("/").toString())
    /**
     * allowMainThreadQueries lets storedWays query directly from the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java).allowMainThreadQueries().build()
    /**
     * addSession suspends, hence runBlocking. The session is for user 7, matching the account and
     * environment below.
     */
    private val sessions = SessionDataSourceImpl(SessionPreferences(TestNetworkStack.preferences("sessions"), stack.moshi)).apply {
        runBlocking { addSession(SessionDto(true, null, null, 7, "token-7", "refresh-7", true, false, 70)) }
    }
    private val account = AccountEnvironment(Server.Default, UserId(7))
    private val authWays = AuthWaysRepositoryImpl(
        db.getAuthWayDao(),
        stack.accountClients(sessions, AuthSessionExpiredDataSourceImpl()).getClient(account).accountControllerApi,
        Environment(Server.Default, UserId(7), GlobalspaceId(70)),
        TestNetworkStack.appInfo,
    )
    /**
     * Only verification is exercised; resend is never called here.
     */
    private val viewModel = NewAuthWayConfirmationViewModel(
        VerifyConfirmationCodeUseCase(authWays),
        ResendCodeUseCase(unused()),
        stack.exceptionHandler,
    )

    @After
    fun tearDown() {
        db.close()
        server.shutdown()
    }

    /**
     * Reads value and isMain from each row, where isMain is stored as an integer and 1 means true.
     * The sequence ends at the first null, once the cursor has no more rows.
     */
    private fun storedWays() = db.query("SELECT value, isMain FROM authWay", null).use { row ->
        generateSequence { if (row.moveToNext()) row.getString(0) to (row.getInt(1) == 1) else null }.toList()
    }

    @Test
    fun `only a confirmed email is stored as a second sign-in way`() = runBlocking {
        val email = AuthWay(Server.Default, "ann@example.com", AuthWay.Type.EMAIL)
        // The 400 for "0000" maps to InvalidCode, and nothing is written.
        assertEquals(VerifyCodeResultUIModel.InvalidCode, viewModel.verifyCode(email, "0000"))
        assertEquals(emptyList<Pair<String, Boolean>>(), storedWays())

        assertEquals(VerifyCodeResultUIModel.SuccessAuth, viewModel.verifyCode(email, "1234"))
        // The confirmed email is stored with isMain false, as a second way.
        assertEquals(listOf("ann@example.com" to false), storedWays())
        // The last request is the accepted confirmation with code "1234".
        val sent = stack.moshi.adapter(Map::class.java).fromJson(requests.last().second)!!
        assertEquals("1234", sent["code"])
        assertEquals(mapOf("type" to "EMAIL", "value" to "ann@example.com"), sent["authWay"])
        // The 400 was an expected answer, so no exception may reach the handler.
        assertEquals(emptyList<Throwable>(), stack.exceptions)
    }
}
