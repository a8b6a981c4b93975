/*
 * Runs ChannelParticipantsViewModel against the GroupTestServer fixture, which combines a database
 * with a mock HTTP server. A reflection proxy answers every chat state request with one fixed
 * state. The member repository comes from the fixture, so changing the stored role changes the
 * actions the view model offers. The navigation and event dependencies are recorders that append
 * method names to `calls`, and one of them completes `closed` so the test can await the end of the
 * asynchronous add. The test first checks actions as admin, then as owner, then the promote
 * request, then the add request.
 */
package com.selvevik.ui.chat.participants.channel

import android.app.Application
import com.selvevik.data.chats.GroupTestServer
import com.selvevik.data.chats.chatStateOf
import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.channel.members.usecase.AddUsersToChannelUseCase
import com.selvevik.domain.channel.members.usecase.GetChannelMembersUseCase
import com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase
import com.selvevik.domain.channel.members.usecase.InvalidateMembersUseCase
import com.selvevik.domain.channel.members.usecase.MakeAdminUseCase
import com.selvevik.domain.channel.members.usecase.RemoveMemberUseCase
import com.selvevik.domain.channel.members.usecase.RevokeAdminUseCase
import com.selvevik.domain.channel.members.usecase.SearchChannelMembersUseCase
import com.selvevik.domain.channel.members.usecase.rules.CanMakeAdminUseCase
import com.selvevik.domain.channel.members.usecase.rules.CanRemoveSubscriberUseCase
import com.selvevik.domain.channel.members.usecase.rules.CanRevokeAdminUseCase
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.state.ChatStateRepository
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.ui.chat.participants.model.ParticipantAction
import com.selvevik.ui.chat.participants.model.ParticipantUIModel
import com.selvevik.ui.events.UIEventRouter
import com.selvevik.ui.kit.user.avatar.AvatarImage
import com.selvevik.ui.navigation.router.DialogRouter
import java.lang.reflect.Proxy
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Channel subscribers: what an admin and the owner may do to a participant, and promoting and adding reach the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelParticipantsTest {

    /**
     * A JUnit rule that supplies the database and server used below.
     */
    @get:Rule
    internal val fixture = GroupTestServer(appScope = true)
    private val db = fixture.db
    private val server = fixture.server
    /**
     * The names of every call received by any recorder, in arrival order.
     */
    private val calls = mutableListOf<String>()
    /**
     * Completed when closeChatParticipants is recorded, so the test can wait for the add flow to
     * finish.
     */
    private val closed = CompletableDeferred<Unit>()

    @Test
    fun `actions follow my role, promoting and adding subscribers reach the server`() = runBlocking {
        // Creates the stored chat state for channel 40 with the ADMIN role. The returned Long is
        // wrapped for the view model.
        val stateId = ChatStateId(db.chatStateDao.getOrCreateChannelStateId(40, GroupRoleDto.ADMIN, true, 0, null))
        val channel = Channel(
            ChannelId(40), "News", null, null, Channel.NumberOfMembers.Value(3), isPublic = false, asMember = true,
            availableNewComments = true, availableNewReactions = true, type = Channel.Type.ORDINARY,
        )
        val state = chatStateOf(stateId, channel)
        // The member repository is given the runBlocking scope of this test.
        val repository = fixture.channelMembers(this)
        // The proxy answers every ChatStateRepository method, whatever its name or arguments, with
        // a flow of the one state.
        val viewModel = ChannelParticipantsViewModel(
            stateId, GetChatStateUseCase(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChatStateRepository::class.java)) { _, _, _ ->
                flowOf(state)
            } as ChatStateRepository),
            GetMyChannelRoleUseCase(repository), SearchChannelMembersUseCase(repository), InvalidateMembersUseCase(repository),
            MakeAdminUseCase(repository), RemoveMemberUseCase(repository), RevokeAdminUseCase(repository), CanRemoveSubscriberUseCase(),
            CanRevokeAdminUseCase(), CanMakeAdminUseCase(), AddUsersToChannelUseCase(repository), GetChannelMembersUseCase(repository),
            recorder(), recorder<DialogRouter>(), recorder<UIEventRouter>(),
        )
        // Builds a participant with the given id and role, named "U" followed by the id.
        fun participant(id: Long, role: ChannelMember.Role) =
            ParticipantUIModel(UserId(id), "U$id", null, AvatarImage(placeholder = AvatarImage.Placeholder.DefaultPlaceholder), role, "")

        assertEquals(listOf(ParticipantAction.REMOVE_SUBSCRIBER), viewModel.getActions(participant(12, ChannelMember.Role.SUBSCRIBER)).actions)
        assertEquals(emptyList<ParticipantAction>(), viewModel.getActions(participant(13, ChannelMember.Role.ADMIN)).actions)
        // Raises my stored role to OWNER. The assertions that follow only pass if getActions sees
        // this change, so the role must not be fixed when the view model is built.
        db.chatStateDao.updateRole(40, GroupRoleDto.OWNER)
        val onAnn = viewModel.getActions(participant(12, ChannelMember.Role.SUBSCRIBER))
        // The owner may promote a subscriber and remove them, and the order of these actions is
        // asserted.
        assertEquals(listOf(ParticipantAction.MAKE_ADMIN, ParticipantAction.REMOVE_SUBSCRIBER), onAnn.actions)
        assertEquals(
            listOf(ParticipantAction.REVOKE_ADMIN, ParticipantAction.REMOVE_SUBSCRIBER),
            viewModel.getActions(participant(13, ChannelMember.Role.ADMIN)).actions,
        )

        // An empty response is queued before each call so that the request is answered.
        server.enqueue(MockResponse())
        viewModel.makeAdmin(onAnn)
        // takeRequest blocks until makeAdmin's request arrives, so no other wait is needed.
        val promote = server.takeRequest()
        // The path and the exact JSON body are compared together. The body carries the group id,
        // the user id and makeAdmin true.
        assertEquals("/api/v1/groups/editAdmin" to """{"groupId":40,"userId":12,"makeAdmin":true}""", promote.path to promote.body.readUtf8())

        server.enqueue(MockResponse())
        viewModel.addUsers(listOf(UserId(21), UserId(22)))
        // Waits up to ten seconds for closeChatParticipants, which comes only after the add
        // request has been handled.
        withTimeout(10_000) { closed.await() }
        val add = server.takeRequest()
        assertEquals("/api/v1/groups/addUsers" to """{"groupId":40,"users":[21,22]}""", add.path to add.body.readUtf8())
        // The subscribers-added event precedes the close. No other recorder calls happened during
        // the whole test.
        assertEquals(listOf("onChannelSubscribersAdded", "closeChatParticipants"), calls)
    }

    /** Records the calls it gets, nothing else. */
    private inline fun <reified T> recorder(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            calls += method.name
            // Completing a deferred that is already complete has no effect, so repeated closes are
            // harmless.
            if (method.name == "closeChatParticipants") closed.complete(Unit)
            // Every recorded method gets null back.
            null
        } as T
}
