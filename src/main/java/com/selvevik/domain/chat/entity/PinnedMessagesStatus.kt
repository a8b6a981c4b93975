/*
 * Describes whether a chat has pinned messages and, if so, how many and whether any are still
 * unread; a when over it can be exhaustive.
 */
package com.selvevik.domain.chat.entity

sealed interface PinnedMessagesStatus {
    object NoPinnedMessages : PinnedMessagesStatus

    sealed interface HasPinnedMessages : PinnedMessagesStatus {
        val numberOfPinnedMessages: Int

        @JvmInline
        value class AllPinnedMessagesRead(override val numberOfPinnedMessages: Int) : HasPinnedMessages

        @JvmInline
        value class HasUnreadPinnedMessages(override val numberOfPinnedMessages: Int) : HasPinnedMessages
    }
}
