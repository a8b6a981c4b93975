/*
 * Binds the verification code in the DI scope as a String named by VerificationCode.
 */
package com.selvevik.ui.two.factor.authorization.password.recovery

import toothpick.config.Module
import toothpick.ktp.binding.bind

class TfaRecoveryPasswordModule(
    @VerificationCode val verificationCode: String,
) : Module() {
    init {
        bind<String>().withName(VerificationCode::class).toInstance(verificationCode)
    }
}
