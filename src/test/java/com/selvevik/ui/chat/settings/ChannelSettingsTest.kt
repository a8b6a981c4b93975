/*
 * Checks ChannelSettingsViewModel's edit rights and the update it sends. A ChannelDto is stored in
 * the database first, because the update request takes the invite link from it. The role is a
 * MutableStateFlow shared by both rule use cases, so changing it from admin to owner changes what
 * a later settings value reports. updateChat goes through the fixture's real chats repository to
 * the mock server, and the JSON it sends is compared exactly. The fakes answer every method with
 * one fixed value, and by default they throw.
 */
package com.selvevik.ui.chat.settings

import android.app.Application
import com.selvevik.business.DeepLinkConfigImpl
import com.selvevik.business.configuration.AppConfigImpl
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.chats.GroupTestServer
import com.selvevik.data.chats.chatStateOf
import com.selvevik.data.db.environment.dto.ChannelDto
import com.selvevik.domain.channel.members.ChannelMembersRepository
import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase
import com.selvevik.domain.channel.members.usecase.rules.CanEditChannelInfoUseCase
import com.selvevik.domain.channel.members.usecase.rules.CanEditChannelTypeUseCase
import com.selvevik.domain.chat.ChatRepository
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.state.ChatStateRepository
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.chat.usecase.GetChannelUseCase
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.environment.chats.usecase.UpdateChannelUseCase
import com.selvevik.domain.feature.flag.FeatureFlagRepository
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase
import com.selvevik.ui.edit.image.InitImage
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Channel settings: admins edit the info, only the owner the type; saving sends the edits with the stored invite code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelSettingsTest {

    @get:Rule
    internal val fixture = GroupTestServer()
    private val db = fixture.db
    private val server = fixture.server

    @Test
    fun `an admin edits the info but not the type, the owner both, and the edits are saved`() = runBlocking {
        // "AbC12" is the stored invite code, which reappears as inviteLink in the request. The
        // name and description match the domain channel below.
        db.channelDao.save(ChannelDto(40, "News", "old", null, ChannelDto.Type.ORDINARY, false, 3, "AbC12", true, true))
        val chats = fixture.chatsRepository()
        val channel = Channel(
            ChannelId(40), "News", "old", null, Channel.NumberOfMembers.Value(3), isPublic = false, asMember = true,
            availableNewComments = true, availableNewReactions = true, type = Channel.Type.ORDINARY,
        )
        // This state id is not stored in the database; the state is served only by the fake below.
        val state = chatStateOf(ChatStateId(4), channel)
        // Changing this flow switches my role for both rule use cases at once.
        val role = MutableStateFlow(ChannelMember.Role.ADMIN)
        // A single GetMyChannelRoleUseCase is passed to both the type rule and the info rule.
        val getRole = GetMyChannelRoleUseCase(fake<ChannelMembersRepository> { role })
        // The ExceptionHandler fake uses the default answer, so any call to it fails the test.
        val viewModel = ChannelSettingsViewModel(
            ChatStateId(4), GetChannelUseCase(fake<ChatRepository> { flowOf(channel) }), UpdateChannelUseCase(chats),
            CanEditChannelTypeUseCase(fixture.environment, getRole, AppConfigImpl(DeepLinkConfigImpl(fixture.app))),
            CanEditChannelInfoUseCase(getRole, GetChatStateUseCase(fake<ChatStateRepository> { flowOf(state) })),
            GetFeatureEnabledUseCase(fake<FeatureFlagRepository> { flowOf(true) }), fake<ExceptionHandler>(),
        )

        // An admin may edit the channel info but not the channel type.
        val asAdmin = viewModel.settings.first()
        assertEquals(true to false, asAdmin.canEditChannelInfo to asAdmin.canEditChannelType)
        role.value = ChannelMember.Role.OWNER
        val asOwner = viewModel.settings.first()
        // Once the role flow says OWNER, both flags become true.
        assertEquals(true to true, asOwner.canEditChannelInfo to asOwner.canEditChannelType)

        server.enqueue(MockResponse())
        // Sends a new name and description, no image, visible, comments off and reactions on. No
        // invite link is passed here.
        viewModel.updateChat("News 2", "new", InitImage(null), isVisible = true, availableNewComments = false, availableNewReactions = true)
        // Blocks until the update request reaches the server.
        val request = server.takeRequest()
        assertEquals("/api/v1/groups/updateGroup", request.path)
        // The body combines the arguments of updateChat with the stored invite code. The comment
        // and reaction options follow the arguments.
        assertEquals(
            """{"groupId":40,"name":"News 2","visible":true,"inviteLink":"AbC12","description":"new",""" +
                """"channelOptions":{"showParticipantsCount":true,"commentsEnabled":false,"reactionsEnabled":true}}""",
            request.body.readUtf8(),
        )
    }

    /**
     * A proxy whose every method returns answer(). Without an answer, any call fails with "not
     * expected here".
     */
    private inline fun <reified T> fake(noinline answer: () -> Any? = { error("not expected here") }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> answer() } as T
}
