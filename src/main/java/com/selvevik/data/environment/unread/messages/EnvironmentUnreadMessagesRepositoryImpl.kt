package com.selvevik.data.environment.unread.messages

import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.unread.messages.EnvironmentUnreadMessagesRepository
import com.selvevik.domain.environment.unread.messages.model.UnreadMessages
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import toothpick.InjectConstructor

/**
 * A space whose tracker has not reported yet has no unread messages.
 */
@InjectConstructor
class EnvironmentUnreadMessagesRepositoryImpl(
    private val keyValueProvider: UnreadMessagesInWorkspacesDataSourceKeyValueProvider,
) : EnvironmentUnreadMessagesRepository {

    override fun getUnreadMessagesFor(environment: Environment): Flow<UnreadMessages> =
        keyValueProvider.getInstance(environment.accountId).unreadMessages
            .map { spaces ->
                spaces.firstOrNull { it.workspaceId == environment.spaceId.value }?.unreadMessages
                    ?: UnreadMessages(numberOfUnreadMessages = 0, numberOfChatsWithUnreadMessages = 0)
            }
            .distinctUntilChanged()
}
