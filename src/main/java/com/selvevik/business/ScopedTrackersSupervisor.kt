/*
 * Runs launchTrackers for this app under a supervisor scope, so a failed launched tracker leaves
 * its siblings running.
 */
package com.selvevik.business

import kotlinx.coroutines.supervisorScope
import toothpick.Scope

suspend fun BusinessApp.superviseScopedTrackers(
    environmentScope: Scope
) = supervisorScope { launchTrackers(this@superviseScopedTrackers, environmentScope) }
