/*
 * Forwards each upstream value downstream as the toolbar's p2pCallStatus at that moment, ignoring
 * the value itself.
 */
package com.selvevik.ui.chat.toolbar.p2p

import kotlinx.coroutines.flow.FlowCollector

internal class P2PToolbarCallClicksCollector<T>(
    private val downstream: FlowCollector<P2PCallStatusUiModel>,
    private val toolbar: P2PToolbar,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        downstream.emit(
            value = toolbar.p2pCallStatus,
        )
    }
}
