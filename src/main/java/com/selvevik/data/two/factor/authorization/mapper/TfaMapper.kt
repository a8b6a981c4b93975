/*
 * Converts a two-factor recovery network response into the domain TfaProcess, copying the code's
 * attempt counters and timing into a ConfirmCode.
 */
package com.selvevik.data.two.factor.authorization.mapper

import com.selvevik.domain.two.factor.authorization.entity.ConfirmCode
import com.selvevik.domain.two.factor.authorization.entity.TfaProcess
import com.selvevik.network.api.models.TFARecoveryResponse

fun TFARecoveryResponse.mapToTfaProcess(): TfaProcess {
    val confirmCode = ConfirmCode(
        attempts = code.attempts,
        hash = code.hash.orEmpty(),
        isSent = code.isSent,
        timeLeft = code.nextAttemptIn
    )

    return TfaProcess(
        code = confirmCode,
        recoveryEmail = recoveryEmail
    )
}
