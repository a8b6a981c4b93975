/*
 * Classifies a call state as an ongoing call on this device: outgoing, connecting or active calls
 * count, while idle, incoming, finished or elsewhere-active ones do not.
 */
package com.selvevik.ui.kit.calls

import com.selvevik.domain.calls.entity.Call

/**
 * A Call subtype not named in any branch reaches else and throws.
 */
fun Call.isAlreadyExistCall(): Boolean = when {
    this == Call.NoCall
        || this is Call.P2P.Incoming
        || this is Call.P2P.Completed
        || this is Call.P2P.Failed
        || this is Call.P2P.ActiveOnAnotherDevice -> false
    this is Call.P2P.Calling
        || this is Call.P2P.Connecting
        || this is Call.P2P.Active
        || this is Call.Group.Connecting
        || this is Call.Group.Active
        || this is Call.External.Connecting
        || this is Call.External.Active -> true
    this is Call.Group.Incoming
        || this is Call.Group.Finished
        || this is Call.External.Finished -> false
    else -> throw NoWhenBranchMatchedException()
}
