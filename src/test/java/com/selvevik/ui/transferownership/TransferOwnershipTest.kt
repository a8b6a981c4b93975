/*
 * Drives the group and channel transfer-ownership view models against a mock HTTP server and a
 * test database, with their other collaborators replaced by proxies that log each call. Each test
 * selects a member and calls transferOwnership. It then checks the returned result, the order of
 * the logged calls, the requests the server received and, for the group, the stored chat state.
 * The calls list belongs to the test instance, so the group test clears it between its two rounds.
 */
package com.selvevik.ui.transferownership

import android.app.Application
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.chats.GroupTestServer
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.domain.channel.members.ChannelMembersRepository
import com.selvevik.domain.channel.members.usecase.GetChannelMembersUseCase
import com.selvevik.domain.channel.members.usecase.InvalidateMembersUseCase as InvalidateChannelMembersUseCase
import com.selvevik.domain.channel.members.usecase.SearchChannelMembersUseCase
import com.selvevik.domain.chat.usecase.GetChannelUseCase
import com.selvevik.domain.chat.usecase.GetGroupUseCase
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.chats.entity.TransferOwnershipResult
import com.selvevik.domain.environment.chats.usecase.LeaveChatUseCase
import com.selvevik.domain.environment.chats.usecase.TransferOwnershipUseCase
import com.selvevik.domain.group.members.usecase.GetGroupMembersUseCase
import com.selvevik.domain.group.members.usecase.InvalidateMembersUseCase
import com.selvevik.ui.kit.user.avatar.AvatarImage
import com.selvevik.ui.transferownership.model.MemberUIModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The owner hands a group or channel to the member picked; "leave after transfer" also leaves it and goes home, else the screen closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransferOwnershipTest {

    @get:Rule
    internal val fixture = GroupTestServer()
    private val db = fixture.db
    private val server = fixture.server
    /**
     * Filled by fake(): each proxy appends the name of every method it receives that does not
     * return a Flow, so the list shows which collaborators were reached and in what order.
     */
    private val calls = mutableListOf<String>()

    @Test
    fun `the picked member becomes owner, leaving after it leaves the group and goes home`() = runBlocking {
        // Stores a group state for id 50 with the OWNER role; the last check of the first round
        // reads it back to see that the leave marked it not joined.
        val stateId = db.chatStateDao.getOrCreateGroupStateId(50, ChatStateDto.Type.GROUP, GroupRoleDto.OWNER, true, 0, null)
        val chats = fixture.chatsRepository()
        val members = fake<com.selvevik.domain.group.members.GroupMembersRepository>()
        val viewModel = TransferOwnershipGroupViewModel(
            GroupId(50), GetGroupMembersUseCase(members), fake<ExceptionHandler>(), InvalidateMembersUseCase(members),
            TransferOwnershipUseCase(chats), LeaveChatUseCase(chats), GetGroupUseCase(fake()), fake(), fake(),
        )
        val ann = MemberUIModel(UserId(12), "Ann", null, AvatarImage(placeholder = AvatarImage.Placeholder.DefaultPlaceholder), null, false)

        // One empty reply per expected request: the first answers the transfer, the second the
        // leave request that leaveGroup = true adds.
        server.enqueue(MockResponse())
        server.enqueue(MockResponse())
        viewModel.select(ann)
        assertEquals(TransferOwnershipResult.Success, viewModel.transferOwnership(leaveGroup = true))
        // Members are invalidated before navigation, and leaving leads to backToHome rather than
        // exit.
        assertEquals(listOf("invalidateMembers", "backToHome"), calls)
        // A successful transfer clears the selection, so the second round must select Ann again.
        assertEquals(null, viewModel.selected.value)
        val transfer = server.takeRequest()
        // The body carries the view model's GroupId(50) and Ann's UserId(12).
        assertEquals("/api/v1/groups/transferOwnership" to """{"groupId":50,"userId":12}""", transfer.path to transfer.body.readUtf8())
        val leave = server.takeRequest()
        assertEquals("/api/v1/groups/leaveGroup" to """{"groupId":50}""", leave.path to leave.body.readUtf8())
        assertEquals(false, db.chatStateDao.getChatStateOnce(stateId).isJoined)

        calls.clear()
        // Only one reply is queued because staying in the group sends no leave request; the
        // requestCount of 3 below confirms that.
        server.enqueue(MockResponse())
        viewModel.select(ann)
        assertEquals(TransferOwnershipResult.Success, viewModel.transferOwnership(leaveGroup = false))
        assertEquals(listOf("invalidateMembers", "exit"), calls)
        assertEquals(3, server.requestCount)
    }

    @Test
    fun `a channel transfer the connection fails leaves the owner in the channel and on the screen`() = runBlocking {
        val chats = fixture.chatsRepository()
        val members = fake<ChannelMembersRepository>()
        val viewModel = TransferOwnershipChannelViewModel(
            ChannelId(60), SearchChannelMembersUseCase(members), InvalidateChannelMembersUseCase(members), GetChannelMembersUseCase(members),
            fake(), TransferOwnershipUseCase(chats), GetChannelUseCase(fake()), LeaveChatUseCase(chats), fake(), fake(),
        )
        val ann = MemberUIModel(UserId(12), "Ann", null, AvatarImage(placeholder = AvatarImage.Placeholder.DefaultPlaceholder), null, false)
        viewModel.select(ann)
        // With the server down, the transfer request cannot connect, and the result comes back as
        // CONNECTION_PROBLEM.
        server.shutdown()
        assertEquals(TransferOwnershipResult.Failure.CONNECTION_PROBLEM, viewModel.transferOwnership(leaveGroup = true))
        // Only the invalidation is logged: the failed transfer neither exits nor goes home, so the
        // owner stays on the screen.
        assertEquals(listOf("invalidateMembers"), calls)
    }

    /** Records the calls it gets; its flows stay empty. */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (Flow::class.java.isAssignableFrom(method.returnType)) emptyFlow<Any>() else calls += method.name
        } as T
}
