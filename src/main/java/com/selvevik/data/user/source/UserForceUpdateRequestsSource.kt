/*
 * Declares a queue of user ids awaiting a forced update, with suspending removal.
 */
package com.selvevik.data.user.source

import com.selvevik.domain.common.entity.UserId

interface UserForceUpdateRequestsSource {
    suspend fun popRequests(): Set<UserId>

    fun requestUpdate(ids: Set<UserId>)
}
