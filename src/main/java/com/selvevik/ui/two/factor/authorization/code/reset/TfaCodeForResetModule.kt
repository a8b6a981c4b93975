/*
 * Provides the reset flow's email and Ttl to the scope, so classes resolved there can receive them
 * by injection.
 */
package com.selvevik.ui.two.factor.authorization.code.reset

import com.selvevik.ui.two.factor.authorization.code.model.Ttl
import com.selvevik.ui.two.factor.authorization.code.qualifier.TfaEmail
import toothpick.config.Module
import toothpick.ktp.binding.bind

class TfaCodeForResetModule(

    @TfaEmail
    val email: String,

    private val ttl: Ttl,

    ) : Module() {

    init {
        // The email is bound under the TfaEmail name, which keeps it apart from any unnamed String
        // binding.
        bind<String>().withName(TfaEmail::class).toInstance(email)
        bind<Ttl>().toInstance(ttl)
    }
}
