/*
 * Runs UserLinkIntentHandler on /user/<id> links with the signed-in user fixed as 7. For another
 * user the user repository fake is asked to sync, and its success result leads to the profile
 * dialog. For user 7 the handler opens the account screen without any repository call. All fakes
 * log into one ordered list that is compared whole and cleared between links.
 */
package com.selvevik.ui.intent.user.link

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.rethrowingExceptionHandler
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.user.UserRepository
import com.selvevik.domain.user.entity.SyncUserResult
import com.selvevik.ui.intent.fake
import com.selvevik.ui.intent.openAppScope
import com.selvevik.ui.navigation.router.DialogRouter
import kotlinx.coroutines.test.runTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import toothpick.Toothpick
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * A user link opens that user's profile once the user is synced; a link to oneself opens the own
 * account without asking the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserLinkTest {

    /**
     * Ordered log of repository and dialog router calls.
     */
    private val calls = mutableListOf<String>()

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun `another user's link syncs and shows the profile, one's own opens the account`() = runTest {
        val links = module {
            // User 7 is the signed-in user the handler compares link ids with.
            bind<Environment>().toInstance(Environment(Server.Default, UserId(7), GlobalspaceId(1)))
            // Logs the user being synced and echoes that same id back as a success.
            bind<UserRepository>().toInstance(fake { name, args ->
                calls += "$name ${args!![0]}"
                SyncUserResult.Success(args[0] as UserId)
            })
            // Arguments may be null here and are then logged as an empty list, so openAccount
            // appears as openAccount [].
            bind<DialogRouter>().toInstance(fake { name, args -> calls += "$name ${args?.toList().orEmpty()}"; null })
            bind<ExceptionHandler>().toInstance(rethrowingExceptionHandler())
        }
        openAppScope { arrayOf(links) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val handler = UserLinkIntentHandler()

        // A trailing slash after the id is accepted.
        handler.handle(activity, Intent(Intent.ACTION_VIEW, Uri.parse("https://host/user/42/")), onCreate = false)
        // Sync first, then the profile for the same id.
        assertEquals(listOf("syncUser ${UserId(42)}", "showUserProfile [${UserId(42)}]"), calls)

        calls.clear()
        handler.handle(activity, Intent(Intent.ACTION_VIEW, Uri.parse("https://host/user/7")), onCreate = false)
        // Own id: no sync and no profile, only the account.
        assertEquals(listOf("openAccount []"), calls)
    }
}
