package com.selvevik.data.environment.unread.messages

import com.selvevik.domain.common.entity.UserId
import java.util.concurrent.ConcurrentHashMap
import toothpick.InjectConstructor

/**
 * One data source per account, kept for the provider's lifetime.
 */
@InjectConstructor
class UnreadMessagesInWorkspacesDataSourceKeyValueProvider {

    private val dataSources = ConcurrentHashMap<UserId, UnreadMessagesInWorkspacesDataSource>()

    fun getInstance(accountId: UserId): UnreadMessagesInWorkspacesDataSource =
        dataSources.getOrPut(accountId) { UnreadMessagesInWorkspacesDataSource() }
}
