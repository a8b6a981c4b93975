/*
 * Wraps the call button's click flow and collects it through P2PToolbarCallClicksCollector, so
 * each click is mapped to the toolbar's current call status.
 */
package com.selvevik.ui.chat.toolbar.p2p

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class P2PToolbarCallClicksFlow(
    private val flow: Flow<View>,
    private val toolbar: P2PToolbar,
) : Flow<P2PCallStatusUiModel> {

    override suspend fun collect(collector: FlowCollector<P2PCallStatusUiModel>) {
        flow.collect(
            collector = P2PToolbarCallClicksCollector(
                downstream = collector,
                toolbar = toolbar,
            ),
        )
    }
}
