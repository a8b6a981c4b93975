/*
 * Binds the code, email and ttl given to the fragment into its Toothpick scope. Both strings are
 * bound as String, so only their qualifier names tell them apart at injection.
 */
package com.selvevik.ui.two.factor.authorization.code.update

import com.selvevik.ui.two.factor.authorization.code.model.Ttl
import com.selvevik.ui.two.factor.authorization.code.qualifier.TfaCode
import com.selvevik.ui.two.factor.authorization.code.qualifier.TfaEmail
import toothpick.config.Module
import toothpick.ktp.binding.bind

class TfaCodeForUpdateModule(
    @TfaCode val tfaCode: String,
    @TfaEmail val email: String,
    private val ttl: Ttl
) : Module() {
    init {
        bind<String>().withName(TfaCode::class).toInstance(tfaCode)
        bind<String>().withName(TfaEmail::class).toInstance(email)
        bind<Ttl>().toInstance(ttl)
    }
}
