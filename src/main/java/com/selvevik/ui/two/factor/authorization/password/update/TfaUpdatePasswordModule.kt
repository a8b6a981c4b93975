/*
 * Binds the old two-factor code as a String qualified by OldTfaCode, so it can be injected within
 * the fragment's scope.
 */
package com.selvevik.ui.two.factor.authorization.password.update

import toothpick.config.Module
import toothpick.ktp.binding.bind

class TfaUpdatePasswordModule(@OldTfaCode val oldTfaCode: String) : Module() {
    init {
        bind<String>().withName(OldTfaCode::class).toInstance(oldTfaCode)
    }
}
