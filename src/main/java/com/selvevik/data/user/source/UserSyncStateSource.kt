/*
 * Declares an in-memory record of which users are synced, kept per environment, plus a reset.
 */
package com.selvevik.data.user.source

import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment

interface UserSyncStateSource {
    fun contains(environment: Environment, id: UserId): Boolean
    fun addSynced(environment: Environment, id: UserId)
    fun addSynced(environment: Environment, ids: List<UserId>)
    fun clear()
}
