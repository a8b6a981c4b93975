/*
 * Tests the three label passes on MessagesPage: first unread, fixed first unread and go-to. Each
 * takes a MessagesPagingState whose FetchSpec carries a last seen position or a go-to request.
 * Every test message derives all its ids from one number n, internal id n, global id 100 + n in
 * chat 40, position n, so an expected label is read off directly as (n, label). The fixed-label
 * pass also writes a flag into the state, so one state object is reused across pages in order.
 */
package com.selvevik.data.chat.messages.paging.transform

import com.selvevik.data.chat.messages.paging.FetchSpec
import com.selvevik.data.chat.messages.paging.FetchTarget
import com.selvevik.data.chat.messages.paging.MessagesPage
import com.selvevik.data.chat.messages.paging.MessagesPagingState
import com.selvevik.data.chat.messages.paging.MessagesVisibilityRules
import com.selvevik.domain.chat.messages.entity.ChatMessage.Metadata.FirstUnreadMessageLabel
import com.selvevik.domain.chat.messages.entity.ChatMessage.Metadata.FixedFirstUnreadMessageLabel
import com.selvevik.domain.chat.messages.entity.ChatMessage.Metadata.GoToMessageLabel
import com.selvevik.domain.chat.messages.entity.GoToMessageRequest
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.MessageIdWithPosition
import com.selvevik.domain.message.entity.EmptyMessage
import com.selvevik.domain.message.entity.SkippedMessage
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MessagesPageLabelsTest {

    /**
     * Example: shown(2) is an EmptyMessage with internal id 2, global id (40, 102) and 2 for both
     * trailing fields.
     */
    private fun shown(position: Long) = EmptyMessage(InternalMessageId(position), GlobalMessageId(CHAT, 100 + position), STATE, position, position)

    /**
     * Same ids as shown(), but a SkippedMessage, which no label pass may mark.
     */
    private fun hidden(position: Long) = SkippedMessage(InternalMessageId(position), GlobalMessageId(CHAT, 100 + position), STATE, position, position)

    /**
     * skipped holds extra positions outside the message list, which the first unread pass uses to
     * close a gap.
     */
    private fun page(vararg messages: com.selvevik.domain.message.entity.Message, skipped: Set<Long> = emptySet()) =
        MessagesPage(messages.toList(), skipped, emptySet())

    /**
     * Only the go-to request and the two last seen values are set; initLastSeen 2 becomes (global
     * 102, position 2). The flag starts false and each call builds its own mutable set of given
     * messages.
     */
    private fun state(initLastSeen: Long? = null, fixedLastSeen: Long? = null, goTo: GoToMessageRequest? = null) = MessagesPagingState(
        snapshotTime = 0,
        fetchSpec = FetchSpec(
            STATE, FetchTarget.Empty, null, goTo, null, null, null, null,
            initLastSeen?.let { MessageIdWithPosition(GlobalMessageId(CHAT, 100 + it), it) },
            fixedLastSeen?.let { MessageIdWithPosition(GlobalMessageId(CHAT, 100 + it), it) },
            null,
        ),
        visibilityRules = MessagesVisibilityRules(),
        isNotFoundFixedFirstUnreadMessage = false,
        givenMessages = mutableSetOf(),
    )

    /**
     * Turns labels into a set of (internal id value, label) pairs so order does not matter in the
     * comparisons.
     */
    private fun MessagesPage.labelled() = labels.map { it.first.value to it.second }.toSet()

    @Test
    fun `the first unread label goes on the first shown message after the last seen one, once the page reaches it`() {
        // Last seen is position 2, so the label belongs on the first shown message after 2.
        val state = state(initLastSeen = 2)
        // Position 3 is hidden, so the label skips it and lands on 4; 5 gets none because only the
        // first one is marked.
        assertEquals(setOf(4L to FirstUnreadMessageLabel), page(shown(2), hidden(3), shown(4), shown(5)).addFirstUnreadLabel(state).labelled())
        // A page of newer messages only, with a gap after the last seen one: the first unread may be older.
        assertEquals(emptySet<Any>(), page(shown(5), shown(6)).addFirstUnreadLabel(state).labelled())
        // A skipped position at or before the last seen one closes the gap.
        assertEquals(setOf(5L to FirstUnreadMessageLabel), page(shown(5), skipped = setOf(2L)).addFirstUnreadLabel(state).labelled())
    }

    @Test
    fun `a page seen to its end leaves the fixed label to the next newer page`() {
        // Last seen is position 3, the end of the first page below.
        val state = state(fixedLastSeen = 3)
        // The page stops at the last seen message, so nothing in it can carry the fixed label.
        assertEquals(emptySet<Any>(), page(shown(1), shown(2), shown(3)).addFixedFirstUnreadLabel(state).labelled())
        // The pass leaves this flag set in the shared state, telling the next page to take the
        // label.
        assertTrue(state.isNotFoundFixedFirstUnreadMessage)

        // With the flag set, hidden 4 is passed over and 5, the first shown message, gets the
        // label.
        assertEquals(setOf(5L to FixedFirstUnreadMessageLabel), page(hidden(4), shown(5)).addFixedFirstUnreadLabel(state).labelled())
        // Placing the label clears the flag, so a third page would get none.
        assertFalse(state.isNotFoundFixedFirstUnreadMessage)
    }

    @Test
    fun `the go-to label goes on the requested shown message, or the last shown one`() {
        // Each request gets a random UUID, so expected labels reuse the same request object
        // instead of building an equal one.
        fun request(message: GoToMessageRequest.Message) = GoToMessageRequest(message, UUID.randomUUID())
        // Shown 1 and 2, then hidden 3 at the end.
        val messages = page(shown(1), shown(2), hidden(3))

        // Global id 102 is message 2.
        val byGlobalId = request(GoToMessageRequest.Message.ByGlobalId(102))
        assertEquals(setOf(2L to GoToMessageLabel(byGlobalId)), messages.addGoToMessageLabel(state(goTo = byGlobalId)).labelled())
        // Last resolves to 2, not 3, because 3 is hidden.
        val last = request(GoToMessageRequest.Message.Last)
        assertEquals(setOf(2L to GoToMessageLabel(last)), messages.addGoToMessageLabel(state(goTo = last)).labelled())
        // A hidden message and one outside the page get no label.
        assertEquals(emptySet<Any>(), messages.addGoToMessageLabel(state(goTo = request(GoToMessageRequest.Message.ByInternalId(InternalMessageId(3))))).labelled())
        // Global id 109 is no message of this page.
        assertEquals(emptySet<Any>(), messages.addGoToMessageLabel(state(goTo = request(GoToMessageRequest.Message.ByGlobalId(109)))).labelled())
    }

    private companion object {
        /**
         * Chat id whose global ids the helpers build as 100 + position.
         */
        const val CHAT = 40L
        /**
         * One chat state holds every test message.
         */
        val STATE = ChatStateId(1)
    }
}
