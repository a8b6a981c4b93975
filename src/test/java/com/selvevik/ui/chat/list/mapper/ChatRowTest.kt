/*
 * Checks two chat-list mappings. buildRightBlock takes a ready ChatStateUIModel plus a typing
 * state, a last-message status and whether marking unread is allowed, and returns the right-hand
 * block of the row. ChatState.toUI turns a domain chat state into that model. The row, secret,
 * channelImage, group and user helpers build fixed inputs, so each test changes only one or two
 * arguments. The shared picture and typing states let results be compared by equality. Robolectric
 * supplies the Application that toUI is given.
 */
package com.selvevik.ui.chat.list.mapper

import android.app.Application
import com.selvevik.common.Duration
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.PinnedMessagesStatus
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.chat.state.entity.Draft
import com.selvevik.domain.chat.state.entity.HasCall
import com.selvevik.domain.chat.state.entity.TypingState
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.domain.user.entity.NormalUser
import com.selvevik.ui.chat.list.model.AutoMessagesDeletionModeUIModel
import com.selvevik.ui.chat.list.model.ChatStateRightBlockUIModel
import com.selvevik.ui.chat.list.model.ChatStateUIModel
import com.selvevik.ui.chat.list.model.ChatUIModel
import com.selvevik.ui.chat.list.model.LastMessageUIModel
import com.selvevik.ui.kit.TextScale
import com.selvevik.ui.kit.chat.image.ChannelImage
import com.selvevik.ui.kit.chat.uiImage
import com.selvevik.ui.kit.user.avatar.AvatarImage
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A chat row as the list draws it from its chat state: the unread mark and counter, typing, the
 * draft, the sender's picture and the auto-delete badge.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatRowTest {

    /**
     * One avatar with no image is used both as the last message's sender picture in row() and as
     * the secret chat's picture, so subtitleImage can be compared to it by equality.
     */
    private val picture = AvatarImage(null, AvatarImage.Placeholder.DefaultPlaceholder)
    /**
     * One user typing: enough to make a group row show typing and drop the sender's picture.
     */
    private val typing = TypingState.Typing(listOf(user()))
    /**
     * A Typing state with an empty list. The row still shows the sender's picture under it, as the
     * draft test shows, so it stands for nobody typing.
     */
    private val nobodyTyping = TypingState.Typing(emptyList())

    @Test
    fun `the unread mark shows only while marking unread is allowed, the counter always`() {
        // The row itself says unread with 4 messages. row() always sets canMakeChatAsUnread to
        // true, so only buildRightBlock's last argument can hide the mark.
        val row = row(unreadChat = true, unread = 4)

        // With the last argument false the mark is dropped although the row's unreadChat is true,
        // while the count of 4 is kept. Pairing both values lets one assertion check them
        // together.
        assertEquals(false to 4L, buildRightBlock(row, nobodyTyping, null, false).let { it.unreadChat to it.numberOfUnreadMessagesInChat })
        assertEquals(true to 4L, buildRightBlock(row, nobodyTyping, null, true).let { it.unreadChat to it.numberOfUnreadMessagesInChat })
    }

    @Test
    fun `typing shows outside channels and closed secret chats and takes the sender's picture`() {
        // In a group someone types, so hasTyping is set and the sender's picture is taken away.
        // The READ status passed in reaches the loaded last message unchanged.
        val inGroup = buildRightBlock(row(), typing, MessageState.Status.READ, true)
        assertEquals(true, inGroup.hasTyping)
        assertNull(inGroup.subtitleImage)
        assertEquals(MessageState.Status.READ, (inGroup.lastMessage as ChatStateRightBlockUIModel.LastMessage.Loaded).status)

        // A typing state that failed to load still counts as typing in a group.
        assertEquals(true, buildRightBlock(row(), TypingState.LoadingError, null, true).hasTyping)
        // A channel row never shows typing, even with a user in the typing list.
        assertEquals(false, buildRightBlock(row(chat = ChatUIModel.Channel("News", channelImage())), typing, null, true).hasTyping)

        // A secret chat whose access is still pending is marked as without access, and typing is
        // suppressed there.
        val closed = buildRightBlock(row(chat = secret(SecretP2P.Access.PENDING)), typing, null, true)
        assertEquals(true to false, closed.isSecretChatWithoutAccess to closed.hasTyping)
        // Once access is granted the without-access mark goes.
        assertEquals(false, buildRightBlock(row(chat = secret(SecretP2P.Access.GRANTED)), nobodyTyping, null, true).isSecretChatWithoutAccess)
    }

    @Test
    fun `the sender's picture shows unless a draft or typing takes its place`() {
        // With nobody typing and no draft, the last sender's picture is the subtitle image.
        assertEquals(picture, buildRightBlock(row(), nobodyTyping, null, true).subtitleImage)
        // Any draft, here "later", hides the sender's picture.
        assertNull(buildRightBlock(row(draft = "later"), nobodyTyping, null, true).subtitleImage)
    }

    @Test
    fun `a chat state becomes a row with its draft and its auto-delete lifetime in the greatest unit`() {
        // The positional arguments give, as the assertions below confirm, a pinned chat with 2
        // unread messages, mentions, a draft and an auto-delete lifetime of 72 hours.
        val state = ChatState(
            ChatStateId(9), group(), null, Draft(MessageText("see you", emptyList())),
            MutableStateFlow(nobodyTyping), true, false, 2, 0, true, HasCall.NONE, null, null, listOf(1L),
            PinnedMessagesStatus.NoPinnedMessages,
            ChatState.AutoMessagesDeletionMode.Enabled(Duration(Duration.Unit.HOURS, 72)),
        )

        // The Robolectric application is the Context toUI is given, and marking unread is allowed.
        val row = state.toUI(RuntimeEnvironment.getApplication(), TextScale(0), canMakeChatAsUnread = true)

        assertEquals(ChatStateId(9), row.chatStateId)
        assertEquals("see you", row.draft)
        assertEquals(true to 2L, row.pinnedChat to row.numberOfUnreadMessagesInChat)
        assertEquals(true, row.hasMentions)
        // 72 hours is exactly 3 days, so the label is "3" with the unit "d" rather than 72 hours.
        assertEquals(AutoMessagesDeletionModeUIModel.Enabled("3", "d"), row.autoMessagesDeletionMode)
    }

    @Test
    fun `an auto-delete lifetime of two months is labelled in months`() {
        // Same shape as above with no draft and no unread messages. Only the auto-delete lifetime,
        // 60 days, matters here.
        val state = ChatState(
            ChatStateId(9), group(), null, null, MutableStateFlow(nobodyTyping), true, false, 0, 0, false, HasCall.NONE, null, null,
            emptyList(), PinnedMessagesStatus.NoPinnedMessages, ChatState.AutoMessagesDeletionMode.Enabled(Duration(Duration.Unit.DAYS, 60)),
        )

        val row = state.toUI(RuntimeEnvironment.getApplication(), TextScale(0), canMakeChatAsUnread = true)

        // 60 days is labelled as 2 months rather than in days.
        assertEquals(AutoMessagesDeletionModeUIModel.Enabled("2", "mo"), row.autoMessagesDeletionMode)
    }

    /**
     * Builds a group row named "Team" whose last message "hi" from "Bob:" at "12:00" carries the
     * shared picture. Only the chat, the unread mark, the count and the draft vary per test.
     */
    private fun row(
        chat: ChatUIModel = ChatUIModel.Group("Team", group().uiImage()),
        unreadChat: Boolean = false,
        unread: Long = 0,
        draft: String? = null,
    ) = ChatStateUIModel(
        ChatStateId(1), chat,
        LastMessageUIModel.Loaded(InternalMessageId(1), "hi", picture, "Bob:", "12:00", null),
        notificationsIsEnabled = true, pinnedChat = false, unreadChat = unreadChat, canMakeChatAsUnread = true,
        numberOfUnreadMessagesInChat = unread, hasMentions = false, hasCall = HasCall.NONE, draft = draft,
        typingState = MutableStateFlow(nobodyTyping), textScale = TextScale(0),
        autoMessagesDeletionMode = AutoMessagesDeletionModeUIModel.Disabled,
    )

    /**
     * A secret P2P chat named "Bob" with the shared picture and the given access state.
     */
    private fun secret(access: SecretP2P.Access) = ChatUIModel.SecretP2P("Bob", picture, false, access)

    /**
     * A channel image with no picture, enough to build a Channel row.
     */
    private fun channelImage() = ChannelImage(null, "N", 0, 0, 14f)

    /**
     * The group used both for row() and for the ChatState tests.
     */
    private fun group() = Group(GroupId(1), "Team", null, null, 3, false, Group.Type.ORDINARY, true, true)

    /**
     * The user who types in the typing state.
     */
    private fun user() = NormalUser(
        UserId(2), false, null, false, false, true, false, false,
        "Bob", null, null, null, null, null, emptyList(), emptyList(), false, null,
    )
}
