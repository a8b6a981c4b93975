/*
 * Runs the email and phone invite view models over a real account client against a MockWebServer.
 * One blocking queue collects server requests, router calls and coroutine exceptions in arrival
 * order. Rx main-thread work is made synchronous and the app scope supplies a
 * CoroutineExceptionHandler; both are set up before each test and undone after. Email invites are
 * checked straight from blockingGet. The SMS invite runs through coroutines and the main looper,
 * so its events are waited for with nextEvent. Shutting the server down at the end shows the email
 * path reporting no connection.
 */
package com.selvevik.ui.globalspace.invite

import android.app.Application
import android.os.Looper
import androidx.room.Room
import com.selvevik.common.di.ScopeName
import com.selvevik.data.db.app.AppDB
import com.selvevik.data.globalspace.members.GlobalspaceMembersRepositoryImpl
import com.selvevik.data.network.configuration.TestNetworkStack
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.rethrowingExceptionHandler
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.data.sessions.AuthSessionExpiredDataSourceImpl
import com.selvevik.data.sessions.dto.SessionDto
import com.selvevik.data.sessions.source.SessionDataSourceImpl
import com.selvevik.data.sessions.source.SessionPreferences
import com.selvevik.domain.account.contacts.usecase.GetContactsUseCase
import com.selvevik.domain.account.contacts.usecase.GetUnRegisterContactUseCase
import com.selvevik.domain.account.contacts.usecase.SyncAllContactsUseCase
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.AccountEnvironment
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.globalspace.members.usecase.AddPhoneToWhiteListUseCase
import com.selvevik.domain.globalspace.members.usecase.InviteToGlobalspaceByEmailsUseCase
import com.selvevik.ui.globalspace.invite.email.InviteToGlobalspaceByEmailUiModel
import com.selvevik.ui.globalspace.invite.email.InviteToGlobalspaceByEmailViewModel
import com.selvevik.ui.globalspace.invite.phone.InviteToGlobalspaceByPhoneViewModel
import com.selvevik.ui.globalspace.invite.phone.model.UnregisterContactUIModel
import com.selvevik.ui.kit.user.avatar.AvatarImage
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.DialogRouter
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.ktp.KTP
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** Inviting people to Home: by email through the server, by SMS with the number whitelisted on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InviteToGlobalspaceTest {

    /**
     * A blocking queue, because the dispatcher thread and the test thread both add to it and
     * nextEvent needs a poll that can wait.
     */
    private val events = LinkedBlockingQueue<String>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            // The event is queued before the response is returned, so it is already present when
            // the client sees the answer.
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.contains("encryption")) MockResponse().setResponseCode(204)
                else MockResponse().also { events += "${request.path} ${request.body.readUtf8()}" }
        }
        start()
    }
    private val stack = TestNetworkStack(server.url("/").toString())
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java).build()
    private val sessions = SessionDataSourceImpl(SessionPreferences(TestNetworkStack.preferences("sessions.pref"), stack.moshi))
    /**
     * The invite API comes from the account-level client of user 7.
     */
    private val account = stack.accountClients(sessions, AuthSessionExpiredDataSourceImpl())
        .getClient(AccountEnvironment(Server.Default, UserId(7)))
    private val repository = GlobalspaceMembersRepositoryImpl(
        Environment(Server.Default, UserId(7), GlobalspaceId(70)), account.inviteControllerApi, unused(), unused(),
        db.getAccountUserCrossRefDao(),
    )
    private val byEmail = InviteToGlobalspaceByEmailViewModel(
        InviteToGlobalspaceByEmailsUseCase(repository), recorder<DialogRouter>(),
        rethrowingExceptionHandler(),
    )
    /**
     * Only whitelisting goes through the real repository; the contacts and sync use cases get
     * unused().
     */
    private val byPhone = InviteToGlobalspaceByPhoneViewModel(
        GetContactsUseCase(unused()), unused(), AddPhoneToWhiteListUseCase(repository), recorder<ActionRouter>(),
        SyncAllContactsUseCase(unused()), GetUnRegisterContactUseCase(unused()),
    )

    @Before
    fun setUp() {
        // Trampoline runs main-thread Rx work immediately on the current thread, so blockingGet
        // does not wait on the looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // The SMS invite reports failures to ExceptionHandlers.default, taken from the app scope.
        KTP.openScope(ScopeName.AppScope)
            .installModules(module { bind<CoroutineExceptionHandler>().toInstance(CoroutineExceptionHandler { _, e -> events += "$e" }) })
    }

    @After
    fun tearDown() {
        // Closing the scope drops this test's handler, so the next test binds its own.
        KTP.closeScope(ScopeName.AppScope)
        RxAndroidPlugins.reset()
        db.close()
        server.shutdown()
    }

    private fun nextEvent(): String? {
        // Up to 400 rounds of idling the main looper and then waiting 25 ms, about 10 seconds in
        // all, before giving up with null.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            events.poll(25, TimeUnit.MILLISECONDS)?.let { return it }
        }
        return null
    }

    /**
     * A contact with a fixed id, placeholder avatar and name; only the phone varies.
     */
    private fun contact(phone: Long?) = UnregisterContactUIModel(1, AvatarImage(null, AvatarImage.Placeholder.DefaultPlaceholder), "Ann", phone)

    @Test
    fun `email invites reach the server, an SMS invite opens the SMS screen and whitelists the number`() = runBlocking {
        // A session matching user 7 and globalspace 70, so invite requests are authenticated.
        sessions.addSession(SessionDto(true, null, null, 7, "token-7", "refresh-7", false, false, 70))

        assertEquals(InviteToGlobalspaceByEmailUiModel.Invited, byEmail.inviteToWorkspaceByEmails(listOf("ann@example.com")).blockingGet())
        // poll does not wait here, which works because all three events were queued before
        // blockingGet returned.
        assertEquals(
            listOf("showProgressDialog [false]", """/api/v1/invites/inviteToChat {"emails":["ann@example.com"]}""", "closeDialog"),
            List(3) { events.poll() },
        )

        // The contact without a number produces no event ahead of the next invite: the first event
        // seen belongs to the second contact.
        byPhone.invite(contact(null), "Join me")
        byPhone.invite(contact(79001234567), "Join me")
        // The SMS route receives the number with a leading plus and the message text.
        assertEquals("openSms [+79001234567, Join me]", nextEvent())
        // The same number reaches the server as a JSON number in the phones list.
        assertEquals("""/api/v1/invites/addPhonesToWhiteList {"phones":[79001234567]}""", nextEvent())

        server.shutdown()
        // With the server down, the email invite maps to NoConnection.
        assertEquals(InviteToGlobalspaceByEmailUiModel.NoConnection, byEmail.inviteToWorkspaceByEmails(listOf("bob@example.com")).blockingGet())
        assertEquals(listOf("showProgressDialog [false]", "closeDialog"), List(2) { events.poll() })
        // Nothing else arrived, not even an exception from the coroutine handler.
        assertEquals(null, events.poll())
    }

    /** A router that notes each call with its arguments. */
    private inline fun <reified T> recorder(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            events += if (args.isNullOrEmpty()) method.name else "${method.name} ${args.toList()}"
            Unit
        } as T
}
