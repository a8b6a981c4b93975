/*
 * Collects requested user ids in a state flow and hands them out in batches, merging repeated
 * requests into one set.
 */
package com.selvevik.data.user.source

import com.selvevik.domain.common.entity.UserId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import toothpick.InjectConstructor

@InjectConstructor
class UserForceUpdateRequestsSourceImpl :
    UserForceUpdateRequestsSource {

    private val requestedIds = MutableStateFlow<Set<UserId>>(emptySet())

    override suspend fun popRequests(): Set<UserId> {
        // Suspends until the set is non-empty; ids added after this read stay queued because only
        // the returned ones are removed.
        val ids = requestedIds.first { it.isNotEmpty() }
        requestedIds.update { it - ids }
        return ids
    }

    override fun requestUpdate(ids: Set<UserId>) {
        requestedIds.update { it + ids }
    }
}
