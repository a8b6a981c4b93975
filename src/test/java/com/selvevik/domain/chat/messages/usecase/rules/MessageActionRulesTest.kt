/*
 * Checks the message action rules (edit, delete, reply, forward, copy, select) against fixed chats
 * and messages built in place. The rules get their only outside data from reflective repositories
 * that answer role lookups with the current channelRole or groupRole and fail on any other call.
 * Because the answers are read on each call, a test can raise a role partway through and the later
 * assertions see it. Each assertion pairs one chat with one message that differs from the baseline
 * by a single property, such as owner, sent state, text, chat type or access.
 */
package com.selvevik.domain.chat.messages.usecase.rules

import com.selvevik.domain.channel.members.ChannelMembersRepository
import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.messages.ChatMessagesRepository
import com.selvevik.domain.chat.messages.usecase.GetUserMessageOnceUseCase
import com.selvevik.domain.chat.state.ChatStateRepository
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.chat.state.usecase.GetChatUseCase
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.SecretP2PChatId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.group.members.GroupMembersRepository
import com.selvevik.domain.group.members.entity.GroupMember
import com.selvevik.domain.group.members.usecase.GetMyGroupRoleUseCase
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.domain.message.entity.UserSender
import com.selvevik.domain.user.entity.NormalUser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

class MessageActionRulesTest {

    /**
     * The starting roles hold no admin rights, so the first channel and group checks expect
     * refusal.
     */
    private var channelRole = ChannelMember.Role.SUBSCRIBER
    private var groupRole = GroupMember.Role.USER

    /**
     * Its repository answers nothing but role lookups, so rules given the chat directly must reach
     * a verdict without loading chat state.
     */
    private val getChatUseCase = GetChatUseCase(GetChatStateUseCase(repository<ChatStateRepository>()))
    /**
     * The lambda reads channelRole on each lookup, so a later assignment changes what the rules
     * see.
     */
    private val getChannelRole = GetMyChannelRoleUseCase(repository<ChannelMembersRepository> { flowOf(channelRole) })
    /**
     * Edit and delete are assembled from their real sub-rules, so these checks cover the
     * delegation between them.
     */
    private val canEdit = CanEditMessageUseCase(
        GetUserMessageOnceUseCase(repository<ChatMessagesRepository>()),
        getChatUseCase,
        getChannelRole,
    )
    private val canDelete = CanDeleteMessageUseCase(
        CanDeleteNotMyMessageUseCase(
            GetChatStateUseCase(repository<ChatStateRepository>()),
            GetMyGroupRoleUseCase(repository<GroupMembersRepository> { flowOf(groupRole) }),
            getChannelRole,
        ),
        CanDeleteMyMessageUseCase(GetChatStateUseCase(repository<ChatStateRepository>()), getChannelRole),
    )
    private val canReply = CanReplyOnMessageUseCase(getChannelRole, getChatUseCase)

    private val p2p = P2P(user(isMe = false), opponentIsOnline = false, hidden = false, availableActionsInChat = true)
    /**
     * This channel counts the current user as a member; the edit test copies it with asMember =
     * false.
     */
    private val channel = Channel(
        ChannelId(3), "news", null, null, Channel.NumberOfMembers.None, isPublic = true, asMember = true,
        availableNewComments = true, availableNewReactions = true, type = Channel.Type.ORDINARY,
    )

    @Test
    fun `only my sent plain text can be edited, and in a channel only by its admins`() = runBlocking {
        assertEquals(true, canEdit(p2p, message(mine = true)))
        assertEquals(false, canEdit(p2p, message(mine = false)))
        assertEquals(false, canEdit(p2p, message(mine = true, sent = false)))
        assertEquals(false, canEdit(p2p, message(mine = true).copy(text = null)))
        assertEquals(false, canEdit(p2p, message(mine = true).copy(hasSelectedBotButton = true)))
        assertEquals(true, canEdit(Saved(null), message(mine = true)))
        // A group the user is not a member of refuses even the user's own message.
        assertEquals(false, canEdit(group(asMember = false), message(mine = true)))
        assertEquals(false, canEdit(channel, message(mine = false)))
        // This admin role stays in force for the rest of the test, so the next two checks run as
        // an admin.
        channelRole = ChannelMember.Role.ADMIN
        assertEquals(true, canEdit(channel, message(mine = false)))
        // Admin rights do not help once the user is no longer a member of the channel.
        assertEquals(false, canEdit(channel.copy(asMember = false), message(mine = false)))
    }

    @Test
    fun `deleting others' messages needs a group or channel admin, an unsent message only once it failed`() = runBlocking {
        // In a P2P chat only the user's own messages can be deleted.
        assertEquals(true, canDelete(p2p, message(mine = true)))
        assertEquals(false, canDelete(p2p, message(mine = false)))
        // An unsent message in SENDING state cannot be deleted, while the same message in FAILED
        // state can.
        assertEquals(false, canDelete(p2p, message(mine = true, sent = false)))
        assertEquals(true, canDelete(p2p, message(mine = true, sent = false, status = MessageState.Status.FAILED)))
        assertEquals(false, canDelete(group(), message(mine = false)))
        // From here the group role is ADMIN, which allows deleting others' messages in an ordinary
        // group.
        groupRole = GroupMember.Role.ADMIN
        assertEquals(true, canDelete(group(), message(mine = false)))
        // A GENERAL group refuses even an admin.
        assertEquals(false, canDelete(group(type = Group.Type.GENERAL), message(mine = false)))
        // In Saved, a message whose sender is not the user can still be deleted.
        assertEquals(true, canDelete(Saved(null), message(mine = false)))
    }

    @Test
    fun `replying, forwarding, copying and selecting`() = runBlocking {
        // Access to the messages starts as PENDING, which blocks replying, forwarding and copying.
        val secret = SecretP2P(
            SecretP2PChatId(4), user(isMe = false), false, SecretP2P.DeletedState.NotDeleted, SecretP2P.Access.PENDING,
        )
        assertEquals(true, canReply(p2p, message(mine = false)))
        assertEquals(false, canReply(p2p, message(mine = false, sent = false)))
        // The channel role is still SUBSCRIBER here, and a subscriber cannot reply in a channel.
        assertEquals(false, canReply(channel, message(mine = false)))
        // An OWNER may reply in the channel; this role stays in force for the rest of the test.
        channelRole = ChannelMember.Role.OWNER
        assertEquals(true, canReply(channel, message(mine = false)))
        assertEquals(false, canReply(secret, message(mine = false)))
        // Once access to the messages is GRANTED, replying in the secret chat is allowed.
        assertEquals(true, canReply(secret.copy(accessToMessages = SecretP2P.Access.GRANTED), message(mine = false)))

        val canForward = CanForwardMessageUseCase(getChatUseCase)
        assertEquals(true, canForward(p2p, message(mine = false)))
        assertEquals(false, canForward(p2p, message(mine = false, sent = false)))
        assertEquals(false, canForward(secret, message(mine = false)))

        // Copying uses no repository, so the chat passed in and the message text decide the
        // result.
        val canCopy = CanCopyMessageUseCase()
        assertEquals(true, canCopy(p2p, message(mine = false)))
        assertEquals(false, canCopy(p2p, message(mine = false).copy(text = null)))
        assertEquals(false, canCopy(secret, message(mine = false)))

        // Selection depends on the message alone, and an unsent message cannot be selected.
        assertEquals(true, CanSelectMessageUseCase()(message(mine = false)))
        assertEquals(false, CanSelectMessageUseCase()(message(mine = false, sent = false)))
    }

    /**
     * Defaults give an ordinary group where the user is a member; tests override one argument at a
     * time.
     */
    private fun group(asMember: Boolean = true, type: Group.Type = Group.Type.ORDINARY) =
        Group(GroupId(2), "team", null, null, 3, isPublic = false, type = type, asMember = asMember, availableNewComments = true)

    /**
     * The flag sets both the id (1 for the user, 2 otherwise) and the isMe argument, so sender and
     * ownership agree.
     */
    private fun user(isMe: Boolean) = NormalUser(
        UserId(if (isMe) 1 else 2), isMe, null, false, false, true, false, false,
        "Ann", null, null, null, null, null, emptyList(), emptyList(), false, null,
    )

    /**
     * An unsent message has no global id, and its status defaults to SENDING, or to SENT when it
     * has been sent.
     */
    private fun message(
        mine: Boolean,
        sent: Boolean = true,
        status: MessageState.Status = if (sent) MessageState.Status.SENT else MessageState.Status.SENDING,
    ) = UserMessage(
        InternalMessageId(10), GlobalMessageId(1, 10).takeIf { sent }, ChatStateId(1), 0, 10,
        UserSender(user(mine)), MessageText("hello", emptyList()), null, null,
        MessageState(false, MutableStateFlow(false), MutableStateFlow(status)), MutableStateFlow(emptyList()),
        emptyList(), emptyList(), emptyList(), null, null, null, null, emptyList(), false,
    )

    /** A repository whose role lookups answer [role]; any other call fails the test. */
    private inline fun <reified T> repository(noinline role: () -> Any? = { error("unexpected") }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.name.startsWith("getMyRole")) role() else error("unexpected ${method.name}")
        } as T
}
