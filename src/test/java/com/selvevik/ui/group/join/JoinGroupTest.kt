/*
 * Checks that joining a group the user only previews first asks the server for the group's invite
 * code and then joins with that code. The stored chat state starts as not joined, with role USER.
 * Two reflection proxies supply the chat-state lookup and the chat state itself. Two responses are
 * queued in the order the server is asked: the group details, then the join result. The test
 * watches the database until the group shows as joined, then checks both requests in their order.
 */
package com.selvevik.ui.group.join

import android.app.Application
import com.selvevik.data.chats.ChatsPicker
import com.selvevik.data.chats.GroupTestServer
import com.selvevik.data.chats.chatStateOf
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.state.ChatStateRepository
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.environment.chats.usecase.JoinToGroupUseCase
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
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

/** "Join" in a public group one only previews: the invite code is fetched, the group joined and marked joined. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JoinGroupTest {

    @get:Rule
    internal val fixture = GroupTestServer(appScope = true)
    private val db = fixture.db
    private val server = fixture.server

    @Test
    fun `joining asks the server for the invite code, joins with it and marks the group joined`() = runBlocking {
        // The stored state is created with joined set to false, so the flag can only become true
        // through the join.
        val stateId = db.chatStateDao.getOrCreateGroupStateId(50, ChatStateDto.Type.GROUP, GroupRoleDto.USER, false, 0, null)
        // asMember = false is what makes this a preview that offers joining.
        val group = Group(GroupId(50), "Team", null, null, 3, true, Group.Type.ORDINARY, asMember = false, availableNewComments = true)
        val chatState = chatStateOf(ChatStateId(stateId), group)
        // The picker accepts only pickChatStateId for group 50; any other call fails check, with
        // the method name as its message.
        val picker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChatsPicker::class.java)) { _, method, args ->
            check(method.name == "pickChatStateId" && args[0] == GroupId(50)) { method.name }
            ChatStateId(stateId)
        } as ChatsPicker
        val repository = fixture.chatsRepository(picker)
        // Every call on this repository answers flowOf(chatState), so GetChatStateUseCase always
        // sees the non-member preview.
        val chats = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChatStateRepository::class.java)) { _, _, _ ->
            flowOf(chatState)
        } as ChatStateRepository
        // The first response holds the group details; its inviteCode "Grp77" is the value the join
        // request must carry. trimMargin removes the leading "|" so the body is one JSON object.
        server.enqueue(
            MockResponse().setBody(
                """{"id":50,"type":"GROUP","participantCount":3,"adminCount":1,"blockedCount":0,"createdBy":1,
                |"imagesAndVideosCount":0,"groupMediaCount":0,"groupUrlCount":0,"groupFileCount":0,"inviteCode":"Grp77"}""".trimMargin()
            )
        )
        // The second queued response answers the join request.
        server.enqueue(MockResponse().setBody("""{"groupId":50,"userId":7}"""))

        // The view model is not kept; the outcome is observed only through the database and the
        // recorded requests.
        JoinGroupViewModel(ChatStateId(stateId), GetChatStateUseCase(chats), JoinToGroupUseCase(repository)).onJoinClick()

        // Waits for the first emission whose row is joined; null rows fail the `== true` test and
        // are skipped.
        val joined = withTimeout(10_000) { db.chatStateDao.getChatState(stateId).first { it?.isJoined == true } }
        // Joining leaves the stored role at USER.
        assertEquals(GroupRoleDto.USER, joined!!.role)
        // takeRequest returns requests in arrival order, so the group lookup must come before the
        // join.
        val getGroup = server.takeRequest()
        assertEquals("/api/v1/groups/getGroup" to """{"groupId":50}""", getGroup.path to getGroup.body.readUtf8())
        val join = server.takeRequest()
        assertEquals("/api/v1/groups/joinGroup" to """{"inviteLink":"Grp77"}""", join.path to join.body.readUtf8())
    }
}
