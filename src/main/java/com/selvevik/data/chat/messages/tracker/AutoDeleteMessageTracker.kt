/*
 * Follows the database's nearest-expiring message and, once the synced clock passes its
 * expiration, saves its position as skipped, reports it to the unread manager as auto-deleted, and
 * emits an update event if the save reports true. Because collectLatest restarts on each emission,
 * a newer nearest message cancels the pending wait.
 */
package com.selvevik.data.chat.messages.tracker

import com.selvevik.common.SyncedTimeProvider
import com.selvevik.data.chat.messages.toAutoDeletedMessage
import com.selvevik.data.chat.unread.messages.manager.UnreadMessagesManager
import com.selvevik.data.db.environment.dto.message.ExpiringMessageDto
import com.selvevik.data.db.environment.source.message.MessagesDBSource
import com.selvevik.data.messages.source.MessageUpdatedEventsDataSource
import com.selvevik.domain.environment.entity.Environment
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
class AutoDeleteMessageTracker(
    private val environment: Environment,
    private val syncedTimeProvider: SyncedTimeProvider,
    private val messagesDBSource: MessagesDBSource,
    private val messageUpdatedEventsDataSource: MessageUpdatedEventsDataSource,
    private val unreadMessagesManager: UnreadMessagesManager
) {
    suspend operator fun invoke() {
        messagesDBSource.getNearestExpiringMessage().collectLatest {
            if (syncedTimeProvider.currentTimeInMillis > it.expirationDateInMillis) {
                markMessageSkipped(it)
            } else {
                // With an expiration of 10000 ms and a current time of 9400 ms, this waits 600 ms
                // before marking.
                delay(it.expirationDateInMillis - syncedTimeProvider.currentTimeInMillis)
                markMessageSkipped(it)
            }
        }
    }

    private suspend fun markMessageSkipped(message: ExpiringMessageDto) {
        // NonCancellable lets the save and both notifications finish even if collectLatest cancels
        // this block mid-way.
        withContext(NonCancellable) {
            val skipMessage = messagesDBSource.saveSkipMessages(message.chatStateId, setOf(message.position))
            unreadMessagesManager.onAutoDeletedMessagesAppeared(listOf(message.toAutoDeletedMessage()))
            if (skipMessage) {
                messageUpdatedEventsDataSource.emitMessageUpdatedEventFor(environment)
            }
        }
    }
}
