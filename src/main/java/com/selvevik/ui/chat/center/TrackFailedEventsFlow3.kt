/*
 * A cold flow that turns each upstream Unit event into the mobile_poll_send_vote_error string
 * resource id.
 */
package com.selvevik.ui.chat.center

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TrackFailedEventsFlow3(
    private val upstream: Flow<Unit>,
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) =
        upstream.collect(TrackFailedEventsCollector3(collector))
}
