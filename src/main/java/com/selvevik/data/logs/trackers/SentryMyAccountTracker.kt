/*
 * Keeps Sentry's user in step with the active environment's account. Each emission is mapped to an
 * optional account id: a present id becomes a Sentry user carrying only that id as text, while a
 * missing environment or account clears the user. Invocation suspends while the flow is collected.
 */
package com.selvevik.data.logs.trackers

import com.selvevik.data.environment.source.ActiveEnvironmentDataSource
import io.sentry.Sentry
import io.sentry.protocol.User
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import toothpick.InjectConstructor

@InjectConstructor
class SentryMyAccountTracker constructor(
    private val activeEnvironmentDataSource: ActiveEnvironmentDataSource,
) {

    suspend operator fun invoke() = activeEnvironmentDataSource.activeEnvironment
        .map { it.value?.accountId }
        .collectLatest { accountId ->
            if (accountId != null) {
                trackUserId(accountId.value.toString())
            } else {
                // Setting null removes the user, so events sent after this carry no account id.
                stopTrackUserId()
            }
        }

    private fun trackUserId(userId: String) {
        Sentry.setUser(User().apply {
            id = userId
        })
    }

    private fun stopTrackUserId() {
        Sentry.setUser(null)
    }
}
