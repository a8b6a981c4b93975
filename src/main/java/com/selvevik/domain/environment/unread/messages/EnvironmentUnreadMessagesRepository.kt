/*
 * Contract that maps each Environment to a Flow of UnreadMessages. Implementations decide when and
 * how often the flow emits.
 */
package com.selvevik.domain.environment.unread.messages

import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.unread.messages.model.UnreadMessages
import kotlinx.coroutines.flow.Flow

interface EnvironmentUnreadMessagesRepository {

    fun getUnreadMessagesFor(environment: Environment): Flow<UnreadMessages>
}
