/*
 * Tells whether a P2P chat has a call, pairing it with whether one can start.
 */
package com.selvevik.ui.chat.toolbar.p2p

import com.selvevik.domain.calls.entity.CanStartCall

sealed interface P2PCallStatusUiModel {

    object NoCall : P2PCallStatusUiModel

    data class Call(
        val call: com.selvevik.domain.calls.entity.Call,
        val canStartCall: CanStartCall,
    ) : P2PCallStatusUiModel
}
