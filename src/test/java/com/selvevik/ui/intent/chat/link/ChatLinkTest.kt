/*
 * Runs ChatLinkIntentHandler on /im/<space>/<chat> links against fakes and checks router calls and
 * the active workspace. The first test covers a workspace already selected, which is synced and
 * switched to, and the home space, which is synced without switching. The second covers a
 * workspace the account can reach but has not selected. There the handler shows an AlertDialog,
 * and only after the user answers it does the chat get synced, the workspace switched and the chat
 * opened. Each test opens its own scope, and tearDown resets Toothpick between them.
 */
package com.selvevik.ui.intent.chat.link

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.rethrowingExceptionHandler
import com.selvevik.domain.account.spaces.AccountSpacesRepository
import com.selvevik.domain.account.spaces.entity.AddWorkspacesToSelectedResult
import com.selvevik.domain.account.spaces.entity.GetAvailableWorkspaceIdsResult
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
import com.selvevik.domain.search.SpacesForSearchRepository
import com.selvevik.ui.intent.environmentRepository
import com.selvevik.ui.intent.fake
import com.selvevik.ui.intent.openAppScope
import com.selvevik.ui.kit.dialog.alert.AlertDialog
import com.selvevik.ui.kit.dialog.alert.AlertDialogResult
import com.selvevik.ui.navigation.router.AppScreenRouter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.Toothpick
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * A chat link into a selected workspace syncs the chat there, makes that workspace active and
 * opens the chat; a link into the home space opens it without switching.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatLinkTest {

    /**
     * Ordered log compared whole after each link; cleared between links.
     */
    private val calls = mutableListOf<String>()
    /**
     * The environment fake reads and replaces this field; null means no workspace is active.
     */
    private var active = ActiveEnvironment(Server.Default, UserId(7), GlobalspaceId(1), null)

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun `a chat link syncs the chat in its workspace, activates it and opens the chat`() = runTest {
        val environments = module {
            bind<Environment>().toInstance(Environment(Server.Default, UserId(7), GlobalspaceId(1)))
        }
        val links = module {
            // Workspace 2 is the only selected one and workspace 3 is reported deleted; any other
            // method throws.
            bind<AccountSpacesRepository>().toInstance(fake { name, _ ->
                when (name) {
                    "getSelectedWorkspaceIds" -> listOf(WorkspaceId(2))
                    "getWorkspacesDeleted", "getWorkspacesMeDeleted" -> flowOf(listOf(WorkspaceId(3)))
                    else -> error(name)
                }
            })
            // Any call throws, so resolving a selected or home link must not touch the search
            // spaces.
            bind<SpacesForSearchRepository>().toInstance(fake { name, _ -> error(name) })
            bind<AppScreenRouter>().toInstance(fake { name, args -> calls += "$name ${args!!.toList()}"; null })
            bind<EnvironmentRepository>().toInstance(environmentRepository(::active))
            // Logs the chat id being synced and answers with chat state 9 for group 42; the open
            // must use 9.
            bind<ChatStateRepository>().toInstance(fake { name, args ->
                calls += "$name ${args!![0]}"
                SyncChatResult.GroupSynced(GroupId(42), ChatStateId(9))
            })
            bind<ExceptionHandler>().toInstance(rethrowingExceptionHandler())
        }
        openAppScope(arrayOf(links), ScopeName.ChatLinkEnvironmentsHandlingScope, arrayOf(environments, links))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Link to this host with the given path; the handler reads the space and the chat from it.
        fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://host$path"))

        // Space 2 is in the selected list, so the chat is synced and opened right away.
        ChatLinkIntentHandler().handle(activity, link("/im/2/42"), onCreate = false)
        assertEquals(listOf("syncChat ${UnknownChatId(42)}", "openChat [${ChatStateId(9)}]"), calls)
        assertEquals(WorkspaceId(2), active.workspaceId)

        calls.clear()
        // Clears the active workspace so the next assertion proves the home link sets none; the
        // trailing slash in the next path is accepted too.
        active = active.copy(workspaceId = null)
        ChatLinkIntentHandler().handle(activity, link("/im/home/42/"), onCreate = false)
        assertEquals(listOf("syncChat ${UnknownChatId(42)}", "openChat [${ChatStateId(9)}]"), calls)
        // Home leaves the workspace unset.
        assertEquals(null, active.workspaceId)
    }

    @Test
    fun `a chat link into an available workspace opens the chat once the user activates it`() = runTest {
        val environments = module {
            bind<Environment>().toInstance(Environment(Server.Default, UserId(7), GlobalspaceId(1)))
        }
        val links = module {
            // As before, plus workspace 5 listed as available to the account and a successful add
            // to the selection.
            bind<AccountSpacesRepository>().toInstance(fake { name, _ ->
                when (name) {
                    "getSelectedWorkspaceIds" -> listOf(WorkspaceId(2))
                    "getWorkspacesDeleted", "getWorkspacesMeDeleted" -> flowOf(listOf(WorkspaceId(3)))
                    "getAllAvailableWorkspaceIdsForAccount" -> GetAvailableWorkspaceIdsResult.Success(listOf(WorkspaceId(5)))
                    "addWorkspacesToSelected" -> AddWorkspacesToSelectedResult.SUCCESS
                    else -> error(name)
                }
            })
            // Only addSpace is allowed, so accepting the dialog may register a search space but do
            // nothing else there.
            bind<SpacesForSearchRepository>().toInstance(fake { name, _ -> if (name == "addSpace") Unit else error(name) })
            bind<AppScreenRouter>().toInstance(fake { name, args -> calls += "$name ${args!!.toList()}"; null })
            bind<EnvironmentRepository>().toInstance(environmentRepository(::active))
            bind<ChatStateRepository>().toInstance(fake { name, args ->
                calls += "$name ${args!![0]}"
                SyncChatResult.GroupSynced(GroupId(42), ChatStateId(9))
            })
            bind<ExceptionHandler>().toInstance(rethrowingExceptionHandler())
        }
        openAppScope(arrayOf(links), ScopeName.ChatLinkEnvironmentsHandlingScope, arrayOf(environments, links))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        // Launched rather than awaited so the test can answer the dialog while handle is still
        // running.
        val handling = launch {
            ChatLinkIntentHandler().handle(activity, Intent(Intent.ACTION_VIEW, Uri.parse("https://host/im/5/42")), onCreate = false)
        }
        // Runs the launched coroutine until it suspends, by which point the dialog has been
        // requested.
        runCurrent()
        // Drains the main looper so the dialog fragment's transaction is committed and the
        // fragment manager lists it.
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one AlertDialog must be showing; its listener is called with ACTION as if the
        // user pressed its action button.
        activity.supportFragmentManager.fragments.filterIsInstance<AlertDialog>().single().listener!!(AlertDialogResult.ACTION)
        // Waits for handle to finish the work that follows the answer.
        handling.join()

        assertEquals(listOf("syncChat ${UnknownChatId(42)}", "openChat [${ChatStateId(9)}]"), calls)
        // Workspace 5 from the link, not the selected workspace 2, becomes active.
        assertEquals(WorkspaceId(5), active.workspaceId)
    }
}
