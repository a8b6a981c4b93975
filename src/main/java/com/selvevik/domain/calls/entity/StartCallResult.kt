/*
 * Outcome of starting a call, which carries a CallId on success and nothing on failure.
 */
package com.selvevik.domain.calls.entity

import com.selvevik.domain.common.entity.CallId

sealed interface StartCallResult {
    class Success(val callId: CallId) : StartCallResult
    object Failure : StartCallResult
}
