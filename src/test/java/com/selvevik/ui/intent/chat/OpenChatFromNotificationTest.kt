/*
 * Drives the notification path end to end: the real intents provider builds the pending intent for
 * chat 5 in workspace 2, and its saved Intent is handed to OpenChatIntentHandler while fakes bound
 * in a Toothpick scope record what the handler calls. The chat state fake answers every sync with
 * group 5 and chat state 9, and the router fake logs each call with its arguments. The environment
 * fake reads and writes the active field. The scopes are opened before the handler is built, and
 * tearDown resets Toothpick after each test.
 */
package com.selvevik.ui.intent.chat

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.selvevik.chat.navigation.ScreenIntentsProviderImpl
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.rethrowingExceptionHandler
import com.selvevik.domain.account.spaces.AccountSpacesRepository
import com.selvevik.domain.chat.state.ChatStateRepository
import com.selvevik.domain.chat.state.entity.SyncChatResult
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UnknownChatId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.EnvironmentRepository
import com.selvevik.domain.environment.entity.ActiveEnvironment
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.ui.intent.environmentRepository
import com.selvevik.ui.intent.fake
import com.selvevik.ui.intent.handler.HandleAbility
import com.selvevik.ui.intent.openAppScope
import com.selvevik.ui.navigation.router.AppScreenRouter
import kotlinx.coroutines.test.runTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.Toothpick
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * Tapping a new-message notification opens MainActivity with the chat's id; the chat is synced
 * in its workspace, that workspace is made active and the chat opened.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OpenChatFromNotificationTest {

    /**
     * Ordered log of fake calls; the final assertion compares it as a whole, so both the order and
     * the number of calls are checked.
     */
    private val calls = mutableListOf<String>()
    /**
     * The signed-in user 7 in globalspace 1; the notification's environment is this one with its
     * space replaced by workspace 2.
     */
    private val global = Environment(Server.Default, UserId(7), GlobalspaceId(1))
    /**
     * Starts with no workspace; passed as a property reference to the fake environment repository,
     * so the handler's switch shows up here and is asserted at the end.
     */
    private var active = ActiveEnvironment(Server.Default, UserId(7), GlobalspaceId(1), null)

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun `a notification's chat is synced, its workspace made active and the chat opened`() = runTest {
        val environments = module {
            bind<Environment>().toInstance(global)
            // Reports workspace 2 as the account's only space for any call, ignoring the method
            // name and arguments.
            bind<AccountSpacesRepository>().toInstance(fake { _, _ -> listOf(WorkspaceId(2)) })
        }
        val chats = module {
            // Logs the method name plus the full argument list, for example openChat
            // [ChatStateId(9)]; the !! requires every router call reached here to have arguments.
            bind<AppScreenRouter>().toInstance(fake { name, args -> calls += "$name ${args!!.toList()}"; null })
            bind<EnvironmentRepository>().toInstance(environmentRepository(::active))
            // Logs only the first argument, the chat id being synced, and answers every call as a
            // synced group 5 whose chat state is 9; that id is what the router must then receive.
            bind<ChatStateRepository>().toInstance(fake { name, args ->
                calls += "$name ${args!![0]}"
                SyncChatResult.GroupSynced(GroupId(5), ChatStateId(9))
            })
            bind<ExceptionHandler>().toInstance(rethrowingExceptionHandler())
        }
        openAppScope(arrayOf(chats), ScopeName.OpenChatEnvironmentsHandlingScope, arrayOf(environments))
        // Builds the same pending intent a notification would carry for chat 5 in workspace 2.
        val tap = ScreenIntentsProviderImpl(RuntimeEnvironment.getApplication())
            .getChatIntent(global.copy(spaceId = WorkspaceId(2)), UnknownChatId(5))
        // Robolectric's shadow exposes the Intent wrapped in the pending intent, which is what a
        // tap delivers to the activity.
        val intent: Intent = shadowOf(tap).savedIntent
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val handler = OpenChatIntentHandler()

        // On a cold start the handler reports EVENTUALLY, not INSTANTLY; this is checked before
        // handle runs.
        assertEquals(HandleAbility.EVENTUALLY, handler.canHandle(activity, intent, onCreate = true))
        handler.handle(activity, intent, onCreate = true)

        // Sync must come before open, and the open uses the chat state id from the sync result,
        // not the notification's chat id.
        assertEquals(listOf("syncChat ${UnknownChatId(5)}", "openChat [${ChatStateId(9)}]"), calls)
        // The workspace from the notification's environment became the active one.
        assertEquals(WorkspaceId(2), active.workspaceId)
    }
}
