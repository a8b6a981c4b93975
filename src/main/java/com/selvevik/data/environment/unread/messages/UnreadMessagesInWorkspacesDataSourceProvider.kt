package com.selvevik.data.environment.unread.messages

import com.selvevik.domain.environment.entity.Environment
import javax.inject.Provider
import toothpick.InjectConstructor

/**
 * Gives the environment's scope the data source of its account.
 */
@InjectConstructor
class UnreadMessagesInWorkspacesDataSourceProvider(
    private val environment: Environment,
    private val keyValueProvider: UnreadMessagesInWorkspacesDataSourceKeyValueProvider,
) : Provider<UnreadMessagesInWorkspacesDataSource> {

    override fun get(): UnreadMessagesInWorkspacesDataSource = keyValueProvider.getInstance(environment.accountId)
}
