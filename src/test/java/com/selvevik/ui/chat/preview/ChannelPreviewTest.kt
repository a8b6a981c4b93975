/*
 * Drives ChannelPreviewViewModel with the chat state and my role held in MutableStateFlows. The
 * test switches between owner, subscriber and non-member by assigning new values and re-reads
 * channelSettings each time. Notification, delete and leave go through the fixture's real chats
 * repository, so they reach both the mock server and the database. All other dependencies are
 * reflection fakes that record each method name in `calls`, and the fake that receives backToHome
 * also completes `home`. Rights are checked first, then muting, then leaving.
 */
package com.selvevik.ui.chat.preview

import android.app.Application
import com.selvevik.data.chats.GroupTestServer
import com.selvevik.data.chats.chatStateOf
import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.data.db.environment.dto.NotificationTypeDto
import com.selvevik.domain.channel.members.ChannelMembersRepository
import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.channel.members.usecase.GetChannelLinkUseCase
import com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase
import com.selvevik.domain.channel.members.usecase.SubscribeToChannelUseCase
import com.selvevik.domain.channel.members.usecase.rules.CanChangeNotificationUseCase
import com.selvevik.domain.channel.members.usecase.rules.CanCopyChannelLinkUseCase
import com.selvevik.domain.channel.members.usecase.rules.CanEditSettingsUseCase
import com.selvevik.domain.channel.members.usecase.rules.CanEditSubscribersUseCase
import com.selvevik.domain.channel.members.usecase.rules.CanInviteToChannelUseCase
import com.selvevik.domain.channel.members.usecase.rules.CanLeaveChannelUseCase
import com.selvevik.domain.channel.members.usecase.rules.CanRemoveChannelUseCase
import com.selvevik.domain.channel.members.usecase.rules.CanTransferOwnershipUseCase
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.state.ChatStateRepository
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.environment.chats.usecase.DeleteChatUseCase
import com.selvevik.domain.environment.chats.usecase.LeaveChatUseCase
import com.selvevik.domain.environment.chats.usecase.UpdateChatStateNotificationUseCase
import java.lang.reflect.Proxy
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The channel page offers what my role allows (a preview only subscribing); muting and leaving reach the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelPreviewTest {

    @get:Rule
    internal val fixture = GroupTestServer(appScope = true)
    private val db = fixture.db
    private val server = fixture.server
    /**
     * Filled by every fake, including the repository fakes, so it holds more than just navigation
     * calls.
     */
    private val calls = mutableListOf<String>()
    /**
     * Completed on backToHome, which marks the end of the leave flow.
     */
    private val home = CompletableDeferred<Unit>()

    @Test
    fun `rights follow the role, a preview only subscribes, muting and leaving reach the server`() = runBlocking {
        // Stores a channel state for group 40 with the USER role. The raw Long is used for
        // database reads, and the wrapped id is used for the view model.
        val stateId = db.chatStateDao.getOrCreateChannelStateId(40, GroupRoleDto.USER, true, 0, null)
        val chats = fixture.chatsRepository()
        // Builds the chat state for channel 40, with only the membership flag varying.
        fun state(asMember: Boolean) = chatStateOf(
            ChatStateId(stateId),
            Channel(ChannelId(40), "News", null, null, Channel.NumberOfMembers.Value(3), false, asMember, true, true, Channel.Type.ORDINARY),
        )
        // Assigning a new value here changes what GetChatStateUseCase emits to the view model.
        val chatState = MutableStateFlow(state(asMember = true))
        val role = MutableStateFlow(ChannelMember.Role.OWNER)
        // Every ChannelMembersRepository method answers with the role flow.
        val members = fake<ChannelMembersRepository> { role }
        // The two bare fake() arguments answer every call with null.
        val viewModel = ChannelPreviewViewModel(
            ChatStateId(stateId), GetChatStateUseCase(fake<ChatStateRepository> { chatState }), GetMyChannelRoleUseCase(members),
            UpdateChatStateNotificationUseCase(chats), DeleteChatUseCase(chats), LeaveChatUseCase(chats), fake(), fake(),
            CanChangeNotificationUseCase(), CanCopyChannelLinkUseCase(), CanInviteToChannelUseCase(), CanEditSettingsUseCase(),
            CanEditSubscribersUseCase(), CanRemoveChannelUseCase(), CanTransferOwnershipUseCase(), CanLeaveChannelUseCase(),
            SubscribeToChannelUseCase(members), GetChannelLinkUseCase(members, CanCopyChannelLinkUseCase()),
        )
        // Reads the current settings once and lists six flags in a fixed order: settings, remove
        // channel, transfer ownership, leave, notifications, and subscribe.
        suspend fun rights() = viewModel.channelSettings.first().run {
            listOf(showSettings, showRemoveChannel, showTransferOwnership, showLeave, showNotificationSetting, showSubscribeToChannel)
        }

        // The owner gets settings, removal, transfer and notifications, but may neither leave nor
        // subscribe.
        assertEquals(listOf(true, true, true, false, true, false), rights())
        role.value = ChannelMember.Role.SUBSCRIBER
        // A subscriber may only leave and change notifications.
        assertEquals(listOf(false, false, false, true, true, false), rights())
        chatState.value = state(asMember = false)
        // A non-member sees a preview whose only right is to subscribe.
        assertEquals(listOf(false, false, false, false, false, true), rights())
        // Restores membership before the server actions below.
        chatState.value = state(asMember = true)

        server.enqueue(MockResponse())
        viewModel.changeNotification(false)
        // Waits until the stored state's notification type becomes OFF. getChatState may emit
        // null, hence the safe call.
        withTimeout(10_000) { db.chatStateDao.getChatState(stateId).first { it?.notificationType == NotificationTypeDto.OFF } }
        val mute = server.takeRequest()
        // changeNotification(false) is sent as notificationType "OFF" for group 40.
        assertEquals("/api/v1/groups/updateGroupNotification" to """{"groupId":40,"notificationType":"OFF"}""", mute.path to mute.body.readUtf8())

        server.enqueue(MockResponse())
        viewModel.leaveChannel()
        // Waits for backToHome, which ends the leave flow.
        withTimeout(10_000) { home.await() }
        val leave = server.takeRequest()
        assertEquals("/api/v1/groups/leaveGroup" to """{"groupId":40}""", leave.path to leave.body.readUtf8())
        // Leaving shows a toast and then returns home. takeLast(2) skips the repository calls
        // recorded earlier.
        assertEquals(listOf("showToast", "backToHome"), calls.takeLast(2))
        // Leaving also marks the stored state as not joined.
        assertEquals(false, db.chatStateDao.getChatStateOnce(stateId).isJoined)
    }

    /** Records the calls it gets (answering with [answer]). */
    private inline fun <reified T> fake(noinline answer: () -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            calls += method.name
            if (method.name == "backToHome") home.complete(Unit)
            // The same answer is returned for every method.
            answer()
        } as T
}
