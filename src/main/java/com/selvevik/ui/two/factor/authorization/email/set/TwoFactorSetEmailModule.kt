/*
 * Binds the set-flow tfa code string under the TfaCodeForSetExtra name, so the view model's
 * qualified tfaCode can be injected.
 */
package com.selvevik.ui.two.factor.authorization.email.set

import toothpick.config.Module

class TwoFactorSetEmailModule(@TfaCodeForSetExtra val tfaCode: String) : Module() {
    init { bind(String::class.java).withName(TfaCodeForSetExtra::class.java).toInstance(tfaCode) }
}
