/*
 * Defines the actions that view models built on BaseSettingsAuthMethodsViewModel accept: loading
 * methods, sending, resending and verifying codes, adding, changing or removing a phone or email
 * method, and choosing a country code. Objects carry no data, and data classes carry the value the
 * user entered.
 */
package com.selvevik.featureSettingsAuthMethods.presentation

import com.selvevik.core.base.BaseAction

sealed class VmAction : BaseAction() {

    object LoadAuthMethods : VmAction()

    data class SendCodeToPhone(val phone: String) : VmAction()
    data class SendCodeToEmail(val email: String) : VmAction()

    object ResendCode : VmAction()
    data class VerifyCode(val code: String) : VmAction()

    object AddPhoneAuthMethod : VmAction()
    data class ChangePhoneAuthMethod(val phone: String) : VmAction()
    object RemovePhoneAuthMethod : VmAction()

    data class SetCountryCode(val code: String) : VmAction()
    object ShowCountries : VmAction()

    object AddEmailAuthMethod : VmAction()
    data class ChangeEmailAuthMethod(val email: String) : VmAction()
    object RemoveEmailAuthMethod : VmAction()
}
