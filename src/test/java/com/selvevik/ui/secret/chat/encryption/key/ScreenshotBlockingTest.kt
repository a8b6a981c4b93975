/*
 * Checks two links of the screenshot guard on the encryption-key screen. First, the view model's
 * canNotDoScreenshots answer follows the chat's kind: true for a SecretP2P chat and false for an
 * ordinary P2P chat. Second, the fragment extensions blockScreenshots and unblockScreenshots set
 * and clear FLAG_SECURE on the window of the activity that hosts the fragment. viewModelFor wraps
 * the chosen chat in a ChatState served by a proxied repository, so the view model sees exactly
 * that chat. A Robolectric activity with one bare fragment then carries the window check.
 */
package com.selvevik.ui.secret.chat.encryption.key

import android.app.Application
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.PinnedMessagesStatus
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.state.ChatStateRepository
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.chat.state.entity.HasCall
import com.selvevik.domain.chat.state.entity.TypingState
import com.selvevik.domain.chat.state.usecase.CanDoScreenshotsUseCase
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.chat.state.usecase.GetChatUseCase
import com.selvevik.domain.chat.state.usecase.WaitSecretChatDeletedUseCase
import com.selvevik.domain.chat.usecase.GetSecretChatEncryptionKeyHashUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.SecretP2PChatId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.user.entity.NormalUser
import com.selvevik.ui.common.ktx.blockScreenshots
import com.selvevik.ui.common.ktx.unblockScreenshots
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Only a secret chat's screens ask for the window to be secured, and securing sets the window's flag. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenshotBlockingTest {

    /**
     * The opponent used in both the secret chat and the ordinary chat.
     */
    private val bob = NormalUser(UserId(2), false, null, false, false, true, false, false, "Bob", null, null, null, null, null, emptyList(), emptyList(), false, null)

    private fun viewModelFor(chat: Chat): SecretChatEncryptionKeyViewModel {
        // The state's id matches the id handed to the view model below, so lookups by id reach
        // this state.
        val state = ChatState(
            ChatStateId(5), chat, null, null, MutableStateFlow(TypingState.Typing(emptyList())), false, false, 0, 0, true, HasCall.NONE,
            null, null, emptyList(), PinnedMessagesStatus.NoPinnedMessages, ChatState.AutoMessagesDeletionMode.Disabled,
        )
        // The proxy answers every repository method with a flow of this one state, whatever id is
        // asked for.
        val repository = Proxy.newProxyInstance(ChatStateRepository::class.java.classLoader, arrayOf(ChatStateRepository::class.java)) { _, _, _ ->
            flowOf(state)
        } as ChatStateRepository
        val getChat = GetChatUseCase(GetChatStateUseCase(repository))
        // The view model and CanDoScreenshotsUseCase share one GetChatUseCase, so both read the
        // same chat.
        return SecretChatEncryptionKeyViewModel(
            ChatStateId(5), getChat, GetSecretChatEncryptionKeyHashUseCase(unused()), WaitSecretChatDeletedUseCase(getChat), unused(),
            CanDoScreenshotsUseCase(getChat),
        )
    }

    @Test
    fun `a secret chat blocks screenshots, an ordinary one does not, and blocking secures the window`() = runBlocking {
        val secret = SecretP2P(SecretP2PChatId(90), bob, false, SecretP2P.DeletedState.NotDeleted, SecretP2P.Access.GRANTED)
        // A secret chat asks for screenshots to be blocked.
        assertEquals(true, viewModelFor(secret).canNotDoScreenshots())
        // An ordinary P2P chat does not ask for screenshots to be blocked.
        assertEquals(false, viewModelFor(P2P(bob, opponentIsOnline = false, hidden = false, availableActionsInChat = true)).canNotDoScreenshots())

        // setup() drives the activity to resumed, so its window exists and has attributes.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        // commitNow attaches the fragment synchronously, so the extensions can reach its
        // activity's window on the next line.
        activity.supportFragmentManager.beginTransaction().add(fragment, "key").commitNow()
        // Infix `and` binds tighter than `!=` in Kotlin, so this reads as (flags and FLAG_SECURE)
        // != 0.
        fun secured() = activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0
        fragment.blockScreenshots()
        assertEquals(true, secured())
        // Unblocking clears the flag again, so the window is no longer secured.
        fragment.unblockScreenshots()
        assertEquals(false, secured())
    }
}
