/*
 * Tests subscribing to a public channel the user only previews. The chat state says not a member,
 * and the database holds a USER state that is not joined. Two queued responses answer getGroup
 * with invite code AbC12 and then joinGroup. onSubscribeClick does not wait for the work to
 * finish, so the test waits on the database's joined flag and then checks both requests in order.
 */
package com.selvevik.ui.channel.subscription

import android.app.Application
import com.selvevik.data.chats.GroupTestServer
import com.selvevik.data.chats.chatStateOf
import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.domain.channel.members.usecase.SubscribeToChannelUseCase
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.state.ChatStateRepository
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.ChatStateId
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

/** "Subscribe" in a channel one only previews: the invite code is fetched, the channel joined and marked joined. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelSubscriptionTest {

    @get:Rule
    internal val fixture = GroupTestServer(appScope = true)
    private val db = fixture.db
    private val server = fixture.server

    @Test
    fun `subscribing asks the server for the invite code, joins with it and marks the channel joined`() = runBlocking {
        // Starts with joined false; the USER role must survive the join.
        val stateId = db.chatStateDao.getOrCreateChannelStateId(40, GroupRoleDto.USER, false, 0, null)
        val channel = Channel(
            ChannelId(40), "News", null, null, Channel.NumberOfMembers.Value(3), isPublic = true, asMember = false,
            availableNewComments = true, availableNewReactions = true, type = Channel.Type.ORDINARY,
        )
        val chatState = chatStateOf(ChatStateId(stateId), channel)
        val repository = fixture.channelMembers(this)
        val chats = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChatStateRepository::class.java)) { _, _, _ ->
            flowOf(chatState)
        } as ChatStateRepository
        // Served in queue order: this getGroup reply first, then the joinGroup reply.
        server.enqueue(
            MockResponse().setBody(
                """{"id":40,"type":"CHANNEL","participantCount":3,"adminCount":1,"blockedCount":0,"createdBy":1,
                |"imagesAndVideosCount":0,"groupMediaCount":0,"groupUrlCount":0,"groupFileCount":0,"inviteCode":"AbC12"}""".trimMargin()
            )
        )
        server.enqueue(MockResponse().setBody("""{"groupId":40,"userId":7}"""))

        ChannelSubscriptionViewModel(ChatStateId(stateId), GetChatStateUseCase(chats), SubscribeToChannelUseCase(repository))
            .onSubscribeClick()

        // first suspends until an emission shows the state joined. The 10 s timeout turns a join
        // that never completes into a failure instead of a hang.
        val joined = withTimeout(10_000) { db.chatStateDao.getChatState(stateId).first { it?.isJoined == true } }
        // The join must not change the stored role.
        assertEquals(GroupRoleDto.USER, joined!!.role)
        val getGroup = server.takeRequest()
        assertEquals("/api/v1/groups/getGroup" to """{"groupId":40}""", getGroup.path to getGroup.body.readUtf8())
        val join = server.takeRequest()
        // The join sends the invite code fetched from getGroup, under the inviteLink key.
        assertEquals("/api/v1/groups/joinGroup" to """{"inviteLink":"AbC12"}""", join.path to join.body.readUtf8())
    }
}
