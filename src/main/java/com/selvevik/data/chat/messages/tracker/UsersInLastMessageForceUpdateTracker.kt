/*
 * Force-syncs registered users whose contact is shared in the loaded last messages of tracked
 * chats but who are not in the user's contacts, using one snapshot of the tracked chats state from
 * the chats picker.
 */
package com.selvevik.data.chat.messages.tracker

import com.selvevik.data.chats.ChatsPicker
import com.selvevik.data.user.UserPicker
import com.selvevik.domain.attachments.entity.MessageContact
import com.selvevik.domain.chat.state.entity.LastMessage
import com.selvevik.domain.message.entity.UserMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import toothpick.InjectConstructor

/**
 * Syncs users sent in the last messages even they are not in the contacts.
 */
@InjectConstructor
class UsersInLastMessageForceUpdateTracker(
    private val userPicker: UserPicker,
    private val chatsPicker: ChatsPicker
) {

    /**
     * Only the first non-empty emission is read; if the flow completes without one, first throws
     * NoSuchElementException. The set drops duplicate ids, so a user shared in two chats is synced
     * once, and an empty set skips the forceSync call.
     */
    suspend operator fun invoke(): Unit = withContext(Dispatchers.Default) {
        // Suspend until at least one tracked chat appears.
        chatsPicker.pickTrackedChatsState()
            .filter { it.isNotEmpty() }
            .first()
            .asSequence()
            .mapNotNull { it.lastMessage }
            .filterIsInstance<LastMessage.Loaded>()
            .map { it.message }
            .filterIsInstance<UserMessage>()
            .mapNotNull { it.contact }
            .filterIsInstance<MessageContact.Registered>()
            .filterNot { it.value.inContacts }
            .map { it.value.id }
            .toSet()
            .apply { if (isNotEmpty()) userPicker.forceSync(this) }
    }
}
