/*
 * Runs CreateAccountViewModel over the real auth repository from TestNetworkStack, against a mock
 * server that picks its answer from the request body. A blank first name gets a 400 with
 * REQUIRED_FIELD_BLANK, and the name "Ann!" gets INVALID_FORMAT. Any other submission gets process
 * "p-2" with step SIGN_UP. Every body is recorded, so the last one can be parsed and checked, and
 * the view model turns each answer into a CreateAccountUIModel.
 */
package com.selvevik.featureauthworkspace.presentation.account.create

import android.app.Application
import com.selvevik.data.network.configuration.TestNetworkStack
import com.selvevik.data.sessions.source.SessionDataSourceImpl
import com.selvevik.data.sessions.source.SessionPreferences
import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.entity.AuthProcessStep
import com.selvevik.domain.auth.usecase.SubmitAccountUseCase
import com.selvevik.domain.common.entity.Server
import com.selvevik.ui.auth.model.CreateAccountUIModel
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Registering a new number: the name goes to the server, whose next step or refusal is shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreateAccountTest {

    /**
     * Request bodies in arrival order.
     */
    private val bodies = mutableListOf<String>()
    private val server = TestNetworkStack.server { path, body ->
        bodies += body
        // The branches are tried in order: a wrong path gets 404, then an empty firstName, then
        // the name "Ann!", then success.
        when {
            !path.endsWith("api/v2/auth/submitAccount") -> MockResponse().setResponseCode(404)
            "\"firstName\":\"\"" in body -> MockResponse().setResponseCode(400)
                .setBody("""{"errors":[{"error":"REQUIRED_FIELD_BLANK","field":"firstName"}]}""")
            "\"Ann!\"" in body -> MockResponse().setResponseCode(400).setBody("""{"errors":[{"error":"INVALID_FORMAT"}]}""")
            else -> MockResponse().setBody("""{"processId":"p-2","nextStep":"SIGN_UP"}""")
        }
    }
    /**
     * The stack's base URL is the mock server's root.
     */
    private val stack = TestNetworkStack(server.url("/").toString())
    private val repository = stack.authRepository(
        SessionDataSourceImpl(SessionPreferences(TestNetworkStack.preferences("sessions"), stack.moshi)),
    )
    private val viewModel = CreateAccountViewModel(SubmitAccountUseCase(repository), stack.exceptionHandler)
    /**
     * Process "p-1" goes out with each submission, and the successful answer replaces it with
     * "p-2".
     */
    private val process = AuthProcessId(Server.Default, "p-1")

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `the new account's name is submitted and the next step or the refusal is shown`() = runBlocking {
        // The server's REQUIRED_FIELD_BLANK answer for the empty first name maps to RequiredFiled.
        assertEquals(CreateAccountUIModel.RequiredFiled, viewModel.createAccount(process, "", "Lee", "", ""))
        assertEquals(CreateAccountUIModel.InvalidFormat, viewModel.createAccount(process, "Ann!", "Lee", "", ""))
        assertEquals(
            CreateAccountUIModel.AccountSubmitted(AuthProcessStep(AuthProcessStep.Step.SIGN_UP, AuthProcessId(Server.Default, "p-2"))),
            viewModel.createAccount(process, "Ann", "Lee", "", "Engineer"),
        )
        // bodies.last() is the successful submission of "Ann".
        val sent = stack.moshi.adapter(Map::class.java).fromJson(bodies.last())!!
        assertEquals("p-1", sent["processId"])
        // The user fields are nested under "user" next to processId, and empty strings are sent as
        // "" rather than dropped.
        assertEquals(mapOf("firstName" to "Ann", "lastName" to "Lee", "middleName" to "", "jobTitle" to "Engineer"), sent["user"])
        // The 400 answers are expected outcomes, so nothing may reach the exception handler.
        assertEquals(emptyList<Throwable>(), stack.exceptions)
    }
}
