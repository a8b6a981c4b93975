/*
 * Turns a flow of user lists into a flow of maps from id to user, which mapToUserContacts hands to
 * UserContactsFlow. The upstream lists must hold only User items.
 */
package com.selvevik.data.account.contacts

import com.selvevik.domain.user.entity.User

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UsersByIdFlow(
    private val upstream: Flow<List<Any>>
) : Flow<Map<Long, User>> {
    /**
     * Every collect runs the upstream again, turning each list into a map keyed by user id.
     */
    override suspend fun collect(collector: FlowCollector<Map<Long, User>>) = upstream
        .collect(UsersByIdCollector(collector))
}
