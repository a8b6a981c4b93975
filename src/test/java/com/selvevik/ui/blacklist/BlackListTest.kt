/*
 * Checks paging of the server's blocked users and the unblock flow against a MockWebServer.
 * BlockedUsersSource loads the first page, turns each returned id into a user through a UserPicker
 * proxy, keeps the server's order and exposes the cursor as the next key. UnblockUserUseCase must
 * then post to the unblock endpoint, after which UserDBSource.updateBlocked is called; its proxy
 * captures the first three arguments in a CompletableDeferred. setUp opens AppScope with a
 * rethrowing CoroutineExceptionHandler, and tearDown closes it again.
 */
package com.selvevik.ui.blacklist

import android.app.Application
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import com.selvevik.common.di.ScopeName
import com.selvevik.data.db.app.source.user.UserDBSource
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.rethrowingExceptionHandler
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.retrofitFor
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.data.user.UserPicker
import com.selvevik.data.user.UserRepositoryImpl
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.user.entity.NormalUser
import com.selvevik.domain.user.usecase.GetBlockedUsersUseCase
import com.selvevik.domain.user.usecase.TrackUsersChangesUseCase
import com.selvevik.domain.user.usecase.UnblockUserUseCase
import com.selvevik.network.api.apis.UserControllerApi
import java.lang.reflect.Proxy
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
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

/** The blacklist pages the server's blocked users in order, and "Unblock" tells the server, then the local store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlackListTest {

    private val server = MockWebServer().apply { start() }
    private val api = retrofitFor(server).create(UserControllerApi::class.java)
    private val handler = rethrowingExceptionHandler()
    /**
     * Answers only pickOnce, building one user for each UserId in its first argument in the same
     * order, e.g. ids [12, 11] give users 12 and 11.
     */
    private val picker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserPicker::class.java)) { _, method, args ->
        check(method.name == "pickOnce") { method.name }
        (args[0] as List<*>).map { user((it as UserId).value) }
    } as UserPicker
    /**
     * Holds the arguments of the first updateBlocked call; a later call cannot replace them,
     * because an already completed CompletableDeferred ignores further completion.
     */
    private val unblocked = CompletableDeferred<List<Any?>>()
    private val users = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserDBSource::class.java)) { _, method, args ->
        check(method.name == "updateBlocked") { method.name }
        unblocked.complete(args.take(3))
    } as UserDBSource

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        // Code that takes its CoroutineExceptionHandler from AppScope rethrows every error, so a
        // failure in such a coroutine fails the test.
        KTP.openScope(ScopeName.AppScope).installModules(module { bind<CoroutineExceptionHandler>().toInstance(CoroutineExceptionHandler { _, e -> throw e }) })
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        // Closing the scope lets the next test open AppScope afresh and install its module again.
        KTP.closeScope(ScopeName.AppScope)
        server.shutdown()
    }

    @Test
    fun `blocked users come page by page, unblocking reaches the server and then the store`() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"blockedUsers":[{"userId":12,"bot":false},{"userId":11,"bot":false}],"cursor":"c2"}"""))
        // Refresh with a null key is a first load with loadSize 5 and no placeholders; the request
        // body below shows that only the limit is sent, with no cursor.
        val page = UserRepositoryImpl.BlockedUsersSource(api, picker, handler).load(LoadParams.Refresh(null, 5, false))
            as LoadResult.Page
        assertEquals(listOf(12L, 11L), page.data.map { it.id.value })
        assertEquals("c2", page.nextKey)
        assertEquals("""{"limit":5}""", server.takeRequest().body.readUtf8())

        val repository = UserRepositoryImpl(
            Environment(Server.Default, UserId(7), GlobalspaceId(1)), api, unused(), picker, unused(), handler, users,
        )
        val viewModel = BlackListViewModel(GetBlockedUsersUseCase(repository), UnblockUserUseCase(repository), TrackUsersChangesUseCase(repository))
        server.enqueue(MockResponse())
        // The UI model is built from user 12 and cast to the blocked-user type that unblockUser
        // takes.
        viewModel.unblockUser(user(12).toUI(RuntimeEnvironment.getApplication()) as BlockedUserUIModel)

        // 7 is the Environment's UserId and 12 the unblocked user; withTimeout fails the test
        // after ten seconds if the store is never reached.
        assertEquals(listOf(7L, 12L, false), withTimeout(10_000) { unblocked.await() })
        val request = server.takeRequest()
        assertEquals("/api/v1/users/unblock" to """{"userId":12}""", request.path to request.body.readUtf8())
    }

    /**
     * Builds a plain NormalUser whose display name carries its id.
     */
    private fun user(id: Long) = NormalUser(
        UserId(id), false, null, false, false, true, false, false, "User $id", null, null, null, null, null, emptyList(), emptyList(), false, null,
    )
}
