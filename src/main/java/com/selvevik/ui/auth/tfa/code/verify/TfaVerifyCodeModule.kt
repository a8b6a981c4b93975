/*
 * Toothpick module that supplies the email and time-to-live values for TFA code verification. Each
 * value is bound under a qualifier name, so an injection point gets it by asking for a String
 * marked with TfaEmail or a Long marked with TfaTtl.
 */
package com.selvevik.ui.auth.tfa.code.verify

import com.selvevik.ui.two.factor.authorization.code.qualifier.TfaEmail
import toothpick.config.Module
import toothpick.ktp.binding.bind

class TfaVerifyCodeModule(
    @TfaEmail val email: String,
    @TfaTtl val ttl: Long
) : Module() {

    init {
        // The name keeps this String apart from any other String binding in the scope.
        bind<String>().withName(TfaEmail::class).toInstance(email)
        bind<Long>().withName(TfaTtl::class).toInstance(ttl)
    }
}
