/*
 * Publishes ids of accounts whose session list changed, through a channel read as a flow.
 */
package com.selvevik.data.setting.session

import com.selvevik.domain.common.entity.UserId
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import toothpick.InjectConstructor

@InjectConstructor
class SessionsUpdatesEventSource {
    /**
     * A channel with no capacity argument has no buffer, so trySend drops the update when no
     * collector is waiting.
     */
    private val _updatesInAccount = Channel<UserId>()
    val updatesInAccount: Flow<UserId>
        get() = _updatesInAccount.receiveAsFlow()

    fun onSessionsUpdated(accountId: UserId) {
        _updatesInAccount.trySend(accountId)
    }
}
