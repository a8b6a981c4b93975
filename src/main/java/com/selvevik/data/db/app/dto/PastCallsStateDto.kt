/*
 * Immutable per-account state for past calls, holding two seen ids, a missed-call count and a
 * first-sync flag.
 */
package com.selvevik.data.db.app.dto

data class PastCallsStateDto(
    val accountId: Long,
    val isSyncFirstTime: Boolean,
    val lastSeenId: Long?,
    val lastSyncedSeenId: Long?,
    val numberOfMissedCalls: Long?,
    val countFromId: Long?
)
