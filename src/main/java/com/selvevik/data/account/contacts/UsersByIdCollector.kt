/*
 * Turns each emitted user list into a map keyed by user.id.value for the wrapped collector.
 */
package com.selvevik.data.account.contacts

import com.selvevik.domain.user.entity.User

import kotlinx.coroutines.flow.FlowCollector

/**
 * When ids repeat, associateBy keeps the last user with that id.
 */
internal class UsersByIdCollector<T>(
    private val collector: FlowCollector<Map<Long, User>>
) : FlowCollector<T> {

    // Indexes the emitted users by their id
    override suspend fun emit(value: T) = collector.emit(
        (value as Iterable<User>)
            .associateBy { user -> user.id.value }
    )
}
