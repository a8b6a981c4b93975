/*
 * Checks how domain messages turn into chat list items through toDisplayableItem, and how
 * StackRules groups the resulting bubbles. Every test maps its messages with the same shared
 * context, handler, P2P chat model and EmptyMetadata, then asserts on the type and fields of the
 * returned items. The user() and message() helpers build the domain entities, and only the fields
 * that matter to a test vary. The stacking test first maps messages, then passes consecutive
 * StackableMessage items to StackRules as previous and next neighbours.
 */
package com.selvevik.ui.chat.messages.mapper

import com.selvevik.data.network.configuration.TestNetworkStack.Companion.rethrowingExceptionHandler
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.DeletedMessage
import com.selvevik.domain.message.entity.MessageForward
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.domain.message.entity.ReferencedMessage
import com.selvevik.domain.message.entity.SystemMessage
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.domain.message.entity.UserSender
import com.selvevik.domain.user.entity.NormalUser
import com.selvevik.ui.chat.messages.list.StackRules
import com.selvevik.ui.chat.messages.list.StackRules.StackPosition
import com.selvevik.ui.chat.messages.model.DeletedMessageUIModel
import com.selvevik.ui.chat.messages.model.EmptyMetadata
import com.selvevik.ui.chat.messages.model.P2PUIModel
import com.selvevik.ui.chat.messages.model.ReactionsMessagePartUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage
import com.selvevik.ui.chat.messages.model.SystemMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MySingleTextMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyTextReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.SingleTextMessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextForwardMessageUIModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * How stored messages become the items of a chat's message list: own and others' bubbles with
 * their reactions part, replies and forwards, deleted and system messages, and which neighbours
 * stack into one group.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessageListMappingTest {

    /**
     * The Robolectric application, passed as the context to every mapping call.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The exception handler given to every mapping, from the test network stack's helper.
     */
    private val handler = rethrowingExceptionHandler()
    /**
     * The chat model every message is mapped against.
     */
    private val chat = P2PUIModel(canReply = true)
    /**
     * The isMe flag of the sender decides the own-bubble models and the isMy values asserted
     * below.
     */
    private val me = user(1, isMe = true, "Me")
    private val ann = user(2, isMe = false, "Ann")

    @Test
    fun `own and others' text messages map to their own bubbles, each followed by its reactions part`() {
        // toDisplayableItem returns a list, and a plain text message yields two entries: the
        // bubble at index 0 and its reactions part at index 1.
        val mine = message(1, me).toDisplayableItem(handler, chat, context, EmptyMetadata)
        val theirs = message(2, ann).toDisplayableItem(handler, chat, context, EmptyMetadata)

        assertEquals(2, mine.size)
        // Own messages map to the "My" model type, which also reports isMy as true.
        assertTrue(mine[0] is MySingleTextMessageUIModel && (mine[0] as MySingleTextMessageUIModel).isMy)
        val other = theirs[0] as SingleTextMessageUIModel
        assertEquals(false, other.isMy)
        // The sender's name shown on another user's bubble is the name given to user().
        assertEquals("Ann", other.senderUserName.text)
        assertTrue(theirs[1] is ReactionsMessagePartUIModel)
    }

    @Test
    fun `a reply wins over a forward, and a forward names the original sender`() {
        // The message carries both a replied message and a forward, and the first item is expected
        // to be a reply model. A reply therefore takes precedence over a forward.
        val reply = message(3, me).copy(
            repliedMessage = ReferencedMessage.Skipped,
            forward = MessageForward(ann),
        ).toDisplayableItem(handler, chat, context, EmptyMetadata)[0] as MyTextReplyMessageUIModel
        // A Skipped referenced message is shown with the "Message was deleted" text.
        assertEquals("Message was deleted", reply.repliedMessage.text)

        // Ann sends a message forwarded from me, so the forward must name me and not Ann.
        val forward = message(4, ann).copy(forward = MessageForward(me))
            .toDisplayableItem(handler, chat, context, EmptyMetadata)[0] as TextForwardMessageUIModel
        assertEquals(me.id, forward.forward.originalMessageSenderId)
    }

    @Test
    fun `a deleted message follows who deleted it, a system message is never mine`() {
        // single() also asserts that a deleted message yields exactly one item, with no reactions
        // part after it. The last argument is the user who deleted it.
        fun deleted(by: NormalUser) = DeletedMessage(InternalMessageId(5), null, ChatStateId(1), 0, 5, 10, by)
            .toDisplayableItem(handler, chat, context, EmptyMetadata).single() as DeletedMessageUIModel
        assertEquals(true to "You deleted a message", deleted(me).let { it.isMy to it.text.toString() })
        assertEquals(false to "Ann deleted a message", deleted(ann).let { it.isMy to it.text.toString() })

        // The member who joined is me, yet the system item still has isMy false.
        val joined = SystemMessage.MemberJoined(InternalMessageId(6), null, ChatStateId(1), 0, 6, me)
            .toDisplayableItem(handler, chat, context, EmptyMetadata).single() as SystemMessageUIModel
        assertEquals(SystemMessageUIModel.Type.MEMBER_JOINED, joined.type)
        assertEquals(false, joined.isMy)
    }

    @Test
    fun `messages stack while the sender and day stay the same and less than ten minutes pass`() {
        // Message times are in milliseconds here, so one minute is 60,000.
        val minute = 60_000L
        // Maps one message and keeps only its bubble, which must be stackable.
        fun item(id: Long, sender: NormalUser, at: Long) =
            message(id, sender, at).toDisplayableItem(handler, chat, context, EmptyMetadata)[0] as StackableMessage
        // Ann's three messages fall at 0, 5 and 9 minutes, giving gaps of 5 and 4 minutes. Both
        // gaps are under ten minutes.
        val a = item(1, ann, 0)
        val b = item(2, ann, 5 * minute)
        val c = item(3, ann, 9 * minute)
        val rules = StackRules()

        // getStackPosition takes the item, its previous neighbour and its next neighbour. The
        // first item has no previous one and gives TOP, the middle gives MIDDLE, and the last has
        // no next one and gives BOTTOM.
        assertEquals(
            listOf(StackPosition.TOP, StackPosition.MIDDLE, StackPosition.BOTTOM),
            listOf(rules.getStackPosition(a, null, b), rules.getStackPosition(b, a, c), rules.getStackPosition(c, b, null)),
        )
        // One minute after b, but from a different sender, so it does not stack.
        assertEquals(false, rules.isStackWithPrevious(item(4, me, 6 * minute), b))
        // 15 minus 5 gives exactly ten minutes, which does not stack. The limit is therefore
        // strictly less than ten minutes.
        assertEquals(false, rules.isStackWithPrevious(item(5, ann, 15 * minute), b))
        // Two minutes apart, but on either side of midnight (UTC).
        assertEquals(false, rules.isStackWithPrevious(item(6, ann, 1440 * minute + minute), item(7, ann, 1439 * minute)))
    }

    /**
     * Only the id, the isMe flag and the name vary; every other positional field is fixed.
     */
    private fun user(id: Long, isMe: Boolean, name: String) = NormalUser(
        UserId(id), isMe, null, false, false, true, false, false,
        name, null, null, null, null, null, emptyList(), emptyList(), false, null,
    )

    /**
     * The id is reused for the internal id, the global id and the following numeric field. The
     * text is always "hello" with status SENT, and `at` defaults to 0, so tests that ignore time
     * place all messages at the same instant.
     */
    private fun message(id: Long, sender: NormalUser, at: Long = 0) = UserMessage(
        InternalMessageId(id), GlobalMessageId(1, id), ChatStateId(1), at, id,
        UserSender(sender), MessageText("hello", emptyList()), null, null,
        MessageState(false, MutableStateFlow(false), MutableStateFlow(MessageState.Status.SENT)),
        MutableStateFlow(emptyList()), emptyList(), emptyList(), emptyList(), null, null, null, null, emptyList(), false,
    )
}
