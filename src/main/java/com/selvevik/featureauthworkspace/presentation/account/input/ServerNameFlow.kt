/*
 * Wraps a flow of servers as a flow of display names. Each collect call collects the source
 * afresh, passing every server through ServerNameCollector before it reaches the caller's
 * collector.
 */
package com.selvevik.featureauthworkspace.presentation.account.input

import com.selvevik.domain.common.entity.Server
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ServerNameFlow(
    private val source: Flow<Server>,
    private val fragment: AccountInputFragment
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(
            ServerNameCollector(
                collector,
                fragment
            )
        )
    }
}
