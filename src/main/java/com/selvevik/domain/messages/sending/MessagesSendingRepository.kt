/*
 * Domain contract that publishes the message sending state as a stream of snapshots.
 */
package com.selvevik.domain.messages.sending

import com.selvevik.domain.messages.sending.entity.MessagesSendingState
import kotlinx.coroutines.flow.Flow

interface MessagesSendingRepository {

    fun getSendingState(): Flow<MessagesSendingState>

}
