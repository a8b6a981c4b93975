/*
 * Drives the user profile view model against a real user repository whose HTTP calls go to a local
 * MockWebServer. Every other collaborator is a dynamic proxy built by fake. Those proxies return
 * empty flows for Flow methods, and otherwise either record "name firstArg" into calls or hand
 * their arguments to a supplied answer. The copy-link click is checked through the recorded calls.
 * Blocking is checked twice: once by the request the server received, and once by the arguments
 * the repository passed to the proxy answering its store call, which arrive through the blocked
 * deferred. setUp runs before each test to install the main dispatcher and the AppScope binding.
 */
package com.selvevik.ui.user.profile

import android.app.Application
import com.selvevik.business.DeepLinkConfigImpl
import com.selvevik.business.configuration.AppConfigImpl
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.link.LinkGeneratorImpl
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.retrofitFor
import com.selvevik.data.user.UserRepositoryImpl
import com.selvevik.domain.account.contacts.usecase.AddToContactsUseCase
import com.selvevik.domain.account.contacts.usecase.RemoveFromContactsUseCase
import com.selvevik.domain.avatar.history.usecase.CanOpenAvatarHistoryUseCase
import com.selvevik.domain.avatar.history.usecase.GetAvatarHistoryUseCase
import com.selvevik.domain.calls.usecase.CanStartCallUseCase
import com.selvevik.domain.calls.usecase.GetActiveCallStatusUseCase
import com.selvevik.domain.chat.messages.usecase.actions.ClearChatHistoryForEveryoneUseCase
import com.selvevik.domain.chat.messages.usecase.actions.ClearChatHistoryOnlyForMeUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanChangeAutoMessagesDeletionModeUseCase
import com.selvevik.domain.chat.state.usecase.DisableChatNotificationsUseCase
import com.selvevik.domain.chat.state.usecase.EnableChatNotificationsUseCase
import com.selvevik.domain.chat.state.usecase.GetChatStateIdUseCase
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.chat.state.usecase.GetP2PChatStateUseCase
import com.selvevik.domain.chat.usecase.GetRequiredChatIdUseCase
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.chats.usecase.CanCreateSecretP2PUseCase
import com.selvevik.domain.environment.chats.usecase.CreateSecretP2PUseCase
import com.selvevik.domain.environment.chats.usecase.GetEnvironmentTrackedChatsUseCase
import com.selvevik.domain.environment.chats.usecase.GetTrackableSecretP2PChatStateIdUseCase
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase
import com.selvevik.domain.group.members.usecase.GetMyGroupRoleUseCase
import com.selvevik.domain.user.usecase.BlockUserUseCase
import com.selvevik.domain.user.usecase.GetUserLinkUseCase
import com.selvevik.domain.user.usecase.GetUserOnceUseCase
import com.selvevik.domain.user.usecase.GetUserUseCase
import com.selvevik.domain.user.usecase.UnblockUserUseCase
import com.selvevik.network.api.apis.UserControllerApi
import java.lang.reflect.Proxy
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import toothpick.ktp.KTP
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** From a user's profile: copy the profile link, block the user on the server and in the local store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserProfileTest {

    /**
     * Started at construction so its URL exists before retrofitFor builds the API; each test
     * instance gets its own server, shut down in tearDown.
     */
    private val server = MockWebServer().apply { start() }
    /**
     * Proxies without an answer append one "method firstArg" entry per call, in call order. The
     * copy-link assertion expects exactly one entry, so any other unanswered proxy call made
     * before it would fail the test.
     */
    private val calls = mutableListOf<String>()
    /**
     * Completed with the first three arguments of the call reaching the repository's last
     * dependency; complete ignores later calls, so only the first call counts.
     */
    private val blocked = CompletableDeferred<List<Any?>>()

    @Before
    fun setUp() {
        // An unconfined main dispatcher runs coroutines launched on Dispatchers.Main on the
        // calling thread up to their first suspension, so click handlers have done their
        // synchronous work when they return.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        // Binds a CoroutineExceptionHandler that rethrows, so an exception reaching it fails the
        // test instead of being swallowed; tearDown closes the scope so the next test opens a
        // fresh one.
        KTP.openScope(ScopeName.AppScope).installModules(module { bind<CoroutineExceptionHandler>().toInstance(CoroutineExceptionHandler { _, e -> throw e }) })
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        KTP.closeScope(ScopeName.AppScope)
        server.shutdown()
    }

    @Test
    fun `copy link gives the user's link, block reaches the server and then the store`() = runBlocking {
        // Account 7 is the one blocking; profile user 12, passed to the view model below, is the
        // one blocked.
        val environment = Environment(Server.Default, UserId(7), GlobalspaceId(1))
        val api = retrofitFor(server).create(UserControllerApi::class.java)
        // Only the last dependency has an answer: its call completes blocked; the other proxies
        // return null or empty flows and record their calls.
        val users = UserRepositoryImpl(
            environment, api, LinkGeneratorImpl(AppConfigImpl(DeepLinkConfigImpl(RuntimeEnvironment.getApplication()))), fake(), fake(),
            fake(), fake { args -> blocked.complete(args.take(3)) },
        )
        val getChatState = GetChatStateUseCase(fake())
        val getUserOnce = GetUserOnceUseCase(users)
        val canCreateSecret = CanCreateSecretP2PUseCase(getUserOnce)
        // Link, block and user lookups are built over the same users repository; every remaining
        // dependency is a proxy.
        val viewModel = UserProfileViewModel(
            UserId(12), environment, GetP2PChatStateUseCase(fake()), CanStartCallUseCase(getChatState, fake(), fake()), fake<ExceptionHandler>(),
            fake(), fake(), GetRequiredChatIdUseCase(fake()), fake(), GetUserLinkUseCase(users), UnblockUserUseCase(users), BlockUserUseCase(users),
            EnableChatNotificationsUseCase(fake()), DisableChatNotificationsUseCase(fake()), ClearChatHistoryForEveryoneUseCase(fake()),
            ClearChatHistoryOnlyForMeUseCase(fake()), AddToContactsUseCase(fake(), getUserOnce), RemoveFromContactsUseCase(fake()), fake(),
            canCreateSecret, GetTrackableSecretP2PChatStateIdUseCase(GetEnvironmentTrackedChatsUseCase(fake())),
            CreateSecretP2PUseCase(canCreateSecret, fake()), GetActiveCallStatusUseCase(fake()),
            CanOpenAvatarHistoryUseCase(GetUserUseCase(users), GetAvatarHistoryUseCase(fake()), GetFeatureEnabledUseCase(fake())),
            CanChangeAutoMessagesDeletionModeUseCase(getChatState, GetMyGroupRoleUseCase(fake()), GetFeatureEnabledUseCase(fake()), GetChatStateIdUseCase(fake())),
        )

        // The link is built by LinkGeneratorImpl for user 12, and the text reaches whichever
        // injected proxy receives copyText, which records it with the link as first argument.
        viewModel.onCopyLinkClick()
        assertEquals(listOf("copyText https://app.acme.example/user/12"), calls)

        // The block call's response is queued before the click, so the request is answered as soon
        // as it arrives.
        server.enqueue(MockResponse())
        viewModel.onBlockUserClick()
        // Expects account 7, user 12 and true. The wait is capped at 10 seconds, so a store call
        // that never happens fails the test instead of hanging it.
        assertEquals(listOf(7L, 12L, true), withTimeout(10_000) { blocked.await() })
        val request = server.takeRequest()
        // The one recorded request names only the blocked user in its JSON body.
        assertEquals("/api/v1/users/block" to """{"userId":12}""", request.path to request.body.readUtf8())
    }

    /** Flows stay empty; other calls are recorded (or answered). */
    private inline fun <reified T> fake(noinline answer: ((Array<Any?>) -> Any?)? = null): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            when {
                // Checked before answer, so Flow methods never reach an answering proxy's lambda;
                // collectors of these flows complete without a value.
                Flow::class.java.isAssignableFrom(method.returnType) -> emptyFlow<Any>()
                // The reflection API passes null args for no-argument methods; the empty array
                // keeps answer's take(3) working. Calls to equals, hashCode or toString on a proxy
                // also come through this handler.
                answer != null -> answer(args ?: emptyArray())
                else -> null.also { calls += "${method.name} ${args?.firstOrNull()}" }
            }
        } as T
}
