/*
 * Stores synced users as environment and id pairs, so the same id is tracked separately for each
 * environment, and clear forgets every environment at once.
 */
package com.selvevik.data.user.source

import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import toothpick.InjectConstructor

@InjectConstructor
class UserSyncStateSourceImpl :
    UserSyncStateSource {

    /**
     * Pairs compare by value, so adding an already synced pair changes nothing.
     */
    private val syncedUsers = mutableSetOf<Pair<Environment, UserId>>()

    override fun contains(environment: Environment, id: UserId): Boolean {
        return (environment to id) in syncedUsers
    }

    override fun addSynced(environment: Environment, id: UserId) {
        syncedUsers.add(environment to id)
    }

    override fun addSynced(environment: Environment, ids: List<UserId>) {
        syncedUsers.addAll(ids.map { environment to it })
    }

    override fun clear() {
        syncedUsers.clear()
    }
}
