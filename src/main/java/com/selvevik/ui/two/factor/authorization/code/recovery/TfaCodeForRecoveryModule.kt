/*
 * Supplies the recovery email and code time-to-live to the TFA sub scope that
 * TfaCodeForRecoveryFragment opens.
 */
package com.selvevik.ui.two.factor.authorization.code.recovery

import com.selvevik.ui.two.factor.authorization.code.model.Ttl
import com.selvevik.ui.two.factor.authorization.code.qualifier.TfaEmail
import toothpick.config.Module
import toothpick.ktp.binding.bind

class TfaCodeForRecoveryModule(
    @TfaEmail
    val email: String,
    val ttl: Ttl
) : Module() {
    init {
        // The String is bound under the TfaEmail name, so injection points must carry that
        // qualifier to receive it.
        bind<String>().withName(TfaEmail::class).toInstance(email)
        bind<Ttl>().toInstance(ttl)
    }
}
