/*
 * Binds the update-flow tfa code string under the TfaCodeForUpdate qualifier for the fragment's
 * TFA sub scope.
 */
package com.selvevik.ui.two.factor.authorization.email.update

import toothpick.config.Module
import toothpick.ktp.binding.bind

class TfaUpdateEmailModule(@TfaCodeForUpdate val tfaCode: String) : Module() {
    init { bind<String>().withName(TfaCodeForUpdate::class).toInstance(tfaCode) }
}
