/*
 * Builds AccountViewModel from real use cases over fake repositories made with
 * java.lang.reflect.Proxy, then checks the shown account, the copied profile link and when avatar
 * history may be opened. The fakes answer by method name, so one repository fake serves both
 * getAccount and the link lookup. The router fake records each call as its method name followed by
 * its first argument. historyFlag and history are fields that the fakes read on every call, so
 * changing them between assertions changes the next answer. Robolectric supplies the Application
 * that the deep link config needs.
 */
package com.message.ui.account

import android.app.Application
import com.selvevik.business.DeepLinkConfigImpl
import com.selvevik.business.configuration.AppConfigImpl
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.link.LinkGeneratorImpl
import com.selvevik.domain.account.AccountRepository
import com.selvevik.domain.account.entity.Account
import com.selvevik.domain.account.usecase.GetAccountLinkUseCase
import com.selvevik.domain.account.usecase.GetAccountUseCase
import com.selvevik.domain.avatar.history.AvatarHistoryRepository
import com.selvevik.domain.avatar.history.entity.HistoryAvatar
import com.selvevik.domain.avatar.history.usecase.CanOpenAvatarHistoryUseCase
import com.selvevik.domain.avatar.history.usecase.GetAvatarHistoryUseCase
import com.selvevik.domain.common.entity.AvatarId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.chats.EnvironmentChatsRepository
import com.selvevik.domain.environment.chats.usecase.GetSavedChatStateIdUseCase
import com.selvevik.domain.environment.entity.AccountEnvironment
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.feature.flag.FeatureFlagRepository
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase
import com.selvevik.domain.user.UserRepository
import com.selvevik.domain.user.entity.NormalUser
import com.selvevik.domain.user.usecase.GetUserUseCase
import com.selvevik.ui.navigation.router.ActionRouter
import io.reactivex.Single
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** My account card: the account as shown, its profile link copied, and avatar history offered only with the flag and a history. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountCardTest {

    /**
     * Account 7 is the id that the account fake asserts on every getAccount call.
     */
    private val environment = Environment(Server.Default, UserId(7), GlobalspaceId(1))
    private val copied = mutableListOf<String>()
    private var historyFlag = true
    private var history = listOf<HistoryAvatar>()

    @Test
    fun `the card shows the account, copies my profile link and offers avatar history when there is one`() = runBlocking {
        val account = Account(
            UserId(7), null, "me@example.com", "Ann", "Lee", null, null, "Lead", listOf("alt@example.com"), emptyList(), false,
            Account.TypeOfUnreadMessages.NUMBER_OF_UNREAD_MESSAGES, false, false, false, null,
        )
        val links = LinkGeneratorImpl(AppConfigImpl(DeepLinkConfigImpl(RuntimeEnvironment.getApplication())))
        // Every method other than getAccount gets the real generated user link for the
        // environment's account.
        val accounts = fake<AccountRepository> { name, args ->
            when (name) {
                "getAccount" -> flowOf(account).also { assertEquals(UserId(7), (args[0] as AccountEnvironment).accountId) }
                else -> links.getUserLink((args[0] as AccountEnvironment).accountId)
            }
        }
        // The current user, which the avatar history check reads through GetUserUseCase.
        val me = NormalUser(UserId(7), true, null, false, false, true, false, false, "Ann", "Lee", null, null, null, null, emptyList(), emptyList(), false, null)
        // The ExceptionHandler fake throws on any call, so an error reported by the view model
        // fails the test.
        val viewModel = AccountViewModel(
            environment, GetAccountUseCase(accounts),
            GetSavedChatStateIdUseCase(environment, fake<EnvironmentChatsRepository> { _, _ -> Single.just(ChatStateId(9)) }),
            GetAccountLinkUseCase(accounts),
            CanOpenAvatarHistoryUseCase(
                GetUserUseCase(fake<UserRepository> { _, _ -> flowOf(me) }),
                GetAvatarHistoryUseCase(fake<AvatarHistoryRepository> { _, _ -> flowOf(history) }),
                GetFeatureEnabledUseCase(fake<FeatureFlagRepository> { _, _ -> flowOf(historyFlag) }),
            ),
            fake<ActionRouter> { name, args -> copied += "$name ${args[0]}" }, fake<ExceptionHandler> { _, _ -> error("no errors") },
        )

        val shown = viewModel.account.first()
        // userName is expected to join the first and last names with a space.
        assertEquals(listOf("Ann Lee", "me@example.com", "Lead"), listOf(shown.userName, shown.mainEmail, shown.jobTitle))
        assertEquals(listOf("alt@example.com"), shown.additionalEmails)

        viewModel.copyProfileLink()
        // One copyText call carrying the link that LinkGeneratorImpl builds for user 7.
        assertEquals(listOf("copyText https://app.acme.example/user/7"), copied)

        // With the flag on but the history empty, the answer is false.
        assertEquals(false, viewModel.canOpenAvatarHistory())
        @Suppress("UNCHECKED_CAST")
        history = listOf(HistoryAvatar(AvatarId("a1"), MutableStateFlow(Unit) as StateFlow<Nothing>))
        assertEquals(true, viewModel.canOpenAvatarHistory())
        historyFlag = false
        // Turning the flag off gives false even though the history has an entry.
        assertEquals(false, viewModel.canOpenAvatarHistory())
    }

    /**
     * Every call on the proxy, including Object methods, goes to answer with the method name. A
     * method without arguments gets an empty array. A result of the wrong type fails only where
     * the caller uses it.
     */
    private inline fun <reified T> fake(noinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args ?: emptyArray()) } as T
}
