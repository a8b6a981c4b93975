package com.selvevik.domain.calls.entity

/**
 * True while a call rings, connects or is active here. A group call finished by ME_LEFT also
 * counts.
 */
fun Call.hasCall(): Boolean {
    return when (this) {
        is Call.P2P.Active, is Call.P2P.Calling, is Call.P2P.Connecting, is Call.P2P.Incoming,
        is Call.Group.Incoming, is Call.Group.Connecting, is Call.Group.Active -> true
        is Call.P2P.ActiveOnAnotherDevice, is Call.External, is Call.P2P.Failed, is Call.P2P.Completed, Call.NoCall -> false
        is Call.Group.Finished -> when (reason) {
            Call.Group.Finished.Reason.FINISHED, Call.Group.Finished.Reason.CONNECTING_FAILED -> false
            Call.Group.Finished.Reason.ME_LEFT -> true
        }
    }
}
