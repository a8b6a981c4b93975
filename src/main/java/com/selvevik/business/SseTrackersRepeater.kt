/*
 * Passes the calls-tracker supervisor to sseScopeManager.repeatOnDemand as its block.
 */
package com.selvevik.business

import toothpick.Scope

suspend fun BusinessApp.repeatSseTrackers(
    environmentScope: Scope
) = sseScopeManager.repeatOnDemand { superviseCallsTrackers(environmentScope) }
