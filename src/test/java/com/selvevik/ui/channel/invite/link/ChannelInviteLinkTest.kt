/*
 * Tests the invite-link screen for an admin of a private channel, using GroupTestServer's database
 * and MockWebServer. The chat state repository and dialog router are reflection proxies, and the
 * router only records the names of invoked methods. The view model turns the stored invite code
 * into a link. Regenerating calls the mock server between showing and closing a progress dialog. A
 * server error goes to the exception handler and becomes UnknownException.
 */
package com.selvevik.ui.channel.invite.link

import android.app.Application
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.chats.GroupTestServer
import com.selvevik.data.chats.chatStateOf
import com.selvevik.data.db.environment.dto.ChannelDto
import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.domain.channel.members.usecase.GenerateNewChannelInviteLinkUseCase
import com.selvevik.domain.channel.members.usecase.GetChannelInviteLinkUseCase
import com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase
import com.selvevik.domain.channel.members.usecase.rules.CanInviteToChannelUseCase
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.state.ChatStateRepository
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.ui.navigation.router.DialogRouter
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An admin of a private channel sees its invite link and asks the server for a new one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelInviteLinkTest {

    /**
     * JUnit rule, so the fixture's setup and teardown wrap each test; db and server come from it.
     */
    @get:Rule
    internal val fixture = GroupTestServer(setMain = false)
    private val db = fixture.db
    private val server = fixture.server
    private val dialogs = mutableListOf<String>()
    private val errors = mutableListOf<Throwable>()

    @Test
    fun `the stored code is shown as a link, a new link is requested behind a progress dialog`() = runBlocking {
        // Creates channel 40's chat state with the ADMIN role, which GetMyChannelRoleUseCase reads
        // through the repository.
        val stateId = ChatStateId(db.chatStateDao.getOrCreateChannelStateId(40, GroupRoleDto.ADMIN, true, 0, null))
        // The stored invite code AbC12 is what the shown link must end with.
        db.channelDao.save(ChannelDto(40, "News", null, null, ChannelDto.Type.ORDINARY, false, 3, "AbC12", true, true))
        val channel = Channel(
            ChannelId(40), "News", null, null, Channel.NumberOfMembers.Value(3), isPublic = false, asMember = true,
            availableNewComments = true, availableNewReactions = true, type = Channel.Type.ORDINARY,
        )
        val chatState = chatStateOf(stateId, channel)
        val repository = fixture.channelMembers(this)
        // Answers every method with the same single-state flow, whatever its name.
        val getChatState = GetChatStateUseCase(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChatStateRepository::class.java)) { _, _, _ ->
            flowOf(chatState)
        } as ChatStateRepository)
        val getRole = GetMyChannelRoleUseCase(repository)
        val router = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DialogRouter::class.java)) { _, method, _ ->
            dialogs += method.name
        } as DialogRouter
        val viewModel = ChannelInviteLinkViewModel(
            stateId,
            GetChannelInviteLinkUseCase(repository, CanInviteToChannelUseCase(), getRole, getChatState),
            GenerateNewChannelInviteLinkUseCase(repository, CanInviteToChannelUseCase(), getRole, getChatState),
            router, object : ExceptionHandler {
                override fun handleException(throwable: Throwable) { errors += throwable }
            },
        )

        val link = viewModel.channelInviteLink().first()
        // The host is not pinned; only the http prefix and the trailing code are checked.
        assertTrue(link, link.startsWith("http") && link.endsWith("/AbC12"))

        // MockWebServer serves queued responses in order, so this must be enqueued before
        // generateNewLink.
        server.enqueue(MockResponse().setBody("""{"inviteLink":"XyZ99"}"""))
        assertEquals(GenerateNewLinkStateUiModel.LinkGenerated, viewModel.generateNewLink())
        val request = server.takeRequest()
        assertEquals("/api/v1/groups/regenerateInviteLink", request.path)
        assertEquals("""{"groupId":40}""", request.body.readUtf8())
        // The showProgressDialog$default name is filtered out, so only the two plain calls are
        // compared, in order.
        assertEquals(listOf("showProgressDialog", "closeDialog"), dialogs.filter { it != "showProgressDialog\$default" })

        server.enqueue(MockResponse().setResponseCode(500))
        // A 500 maps to UnknownException, and exactly one error reaches the handler.
        assertEquals(GenerateNewLinkStateUiModel.UnknownException, viewModel.generateNewLink())
        assertEquals(1, errors.size)
    }
}
