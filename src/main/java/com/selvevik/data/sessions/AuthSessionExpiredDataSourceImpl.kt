/*
 * Keeps all expired sessions in one state flow that every method shares. Writers build a new set
 * and swap it in with compare-and-set retries. waitExpired suspends on the same flow until an
 * entry for the account appears.
 */
package com.selvevik.data.sessions

import com.selvevik.data.sessions.dto.SessionExpiredDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import toothpick.InjectConstructor

@InjectConstructor
internal class AuthSessionExpiredDataSourceImpl : AuthSessionExpiredDataSource {

    /**
     * This is a set, so adding an equal dto twice keeps only one entry.
     */
    private val expiredAccountIds = MutableStateFlow<Set<SessionExpiredDto>>(emptySet())

    override suspend fun waitExpired(accountId: Long): SessionExpiredDto? {
        // Suspends until a snapshot holds a match, and then picks that entry from the same
        // snapshot.
        return expiredAccountIds.firstOrNull { ids -> ids.any { it.accountId == accountId } }
                ?.first { it.accountId == accountId }
    }

    override fun isAlreadyExpired(accountId: Long): Boolean {
        return expiredAccountIds.value.any { it.accountId == accountId }
    }

    override fun setExpired(session: SessionExpiredDto) {
        // Loops again if another caller changed the set between the read and the swap, so no
        // addition is lost.
        while (true) {
            val prevValue = expiredAccountIds.value

            if (expiredAccountIds.compareAndSet(prevValue, prevValue + session)) {
                return
            }
        }
    }

    override fun reset(accountId: Long) {
        while (true) {
            val prevValue = expiredAccountIds.value
            // Drops every entry for the account; an unknown id yields an equal set.
            val newValue = prevValue.filter { dto -> dto.accountId != accountId }.toSet()

            if (expiredAccountIds.compareAndSet(prevValue, newValue)) {
                return
            }
        }
    }

}
