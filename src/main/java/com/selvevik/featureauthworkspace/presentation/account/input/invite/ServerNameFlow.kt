/*
 * Wraps a Server flow as a flow of display names. Nothing runs until collect is called, and each
 * call collects the source anew.
 */
package com.selvevik.featureauthworkspace.presentation.account.input.invite

import com.selvevik.domain.common.entity.Server
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ServerNameFlow(
    private val source: Flow<Server>,
    private val fragment: InviteAccountInputFragment,
): Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ServerNameCollector(collector, fragment))
    }
}
