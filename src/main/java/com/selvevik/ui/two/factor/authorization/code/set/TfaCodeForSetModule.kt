/*
 * Supplies the set-up screen's code, recovery email and ttl as bindings for the scope that
 * TfaCodeForSetFragment opens.
 */
package com.selvevik.ui.two.factor.authorization.code.set

import com.selvevik.ui.two.factor.authorization.code.model.Ttl
import com.selvevik.ui.two.factor.authorization.code.qualifier.TfaCode
import com.selvevik.ui.two.factor.authorization.code.qualifier.TfaEmail
import toothpick.config.Module
import toothpick.ktp.binding.bind

class TfaCodeForSetModule(
    @TfaCode val tfaCode: String,
    @TfaEmail val email: String,
    ttl: Ttl
) : Module() {
    init {
        // The qualifier names keep the two String bindings apart. Ttl has its own type, so it is
        // bound without a name.
        bind<String>().withName(TfaCode::class).toInstance(tfaCode)
        bind<String>().withName(TfaEmail::class).toInstance(email)
        bind<Ttl>().toInstance(ttl)
    }
}
