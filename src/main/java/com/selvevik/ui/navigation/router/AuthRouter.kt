/*
 * Declares sign-up and sign-in navigation: agreements, country choice, onboarding, account
 * creation or sign-in, confirmations, two-factor steps and invites. Its only parameter is
 * noChecking, on openOnboarding and openAccountSignIn. Its two-factor methods take no arguments,
 * unlike those in AppScreenRouter.
 */
package com.selvevik.ui.navigation.router

interface AuthRouter {

    fun openUserAgreement()

    fun openConfidentialityUserAgreement()

    fun openCountrySelect()

    fun openOnboarding(noChecking: Boolean)

    fun openAccountCreate()

    fun openAccountCreateByInvite()

    fun openAccountSignIn(noChecking: Boolean)

    fun openNewPhoneAuthWay()

    fun openNewEmailAuthWay()

    // new auth way

    fun openNewAuthWayConfirmation()

    fun openInviteAuthWayConfirmation()

    fun openSignInAuthWayConfirmation()

    // tfa
    fun openTfaCreatePassword()

    fun openTfaRecoveryPassword()

    fun openTfaVerifyPassword()

    fun openTfaSetEmail()

    fun openTfaVerifyCode()

    fun openTfaConfirmationCode()

    // invite

    fun openAccountInvite()
}
