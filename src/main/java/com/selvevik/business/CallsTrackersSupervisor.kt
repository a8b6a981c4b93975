/*
 * Runs both calls trackers under a supervisor scope and suspends until both finish.
 */
package com.selvevik.business

import kotlinx.coroutines.supervisorScope
import toothpick.Scope

suspend fun superviseCallsTrackers(
    environmentScope: Scope
) = supervisorScope { launchCallsTrackers(environmentScope) }
