/*
 * Implements auth-flow navigation by turning each open call into a FragmentScreen and handing it
 * to the shared Router, with the screen key taken from the fragment's simple class name. Most
 * calls push forward through the to and toMarked helpers, which differ only in the second
 * FragmentScreen argument. Sign-in and invite instead replace the root, and country selection
 * opens for a result. Onboarding is not handled and throws.
 */
package com.selvevik.business.navigation

import androidx.fragment.app.Fragment

import com.selvevik.common.ResultHelper
import com.selvevik.featureauthworkspace.presentation.account.create.CreateAccountFragment
import com.selvevik.featureauthworkspace.presentation.account.create.invite.CreateAccountByInviteFragment
import com.selvevik.featureauthworkspace.presentation.account.input.AccountInputFragment
import com.selvevik.featureauthworkspace.presentation.account.input.invite.InviteAccountInputFragment
import com.selvevik.featureauthworkspace.presentation.auth.way.add.email.NewEmailAuthWayFragment
import com.selvevik.featureauthworkspace.presentation.auth.way.add.phone.NewPhoneAuthWayFragment
import com.selvevik.featureauthworkspace.presentation.auth.way.confirmation.add.NewAuthWayConfirmationFragment
import com.selvevik.featureauthworkspace.presentation.auth.way.confirmation.invite.InviteAuthWayConfirmationFragment
import com.selvevik.featureauthworkspace.presentation.auth.way.confirmation.signin.SignInAuthWayConfirmationFragment
import com.selvevik.featureauthworkspace.presentation.auth.way.confirmation.tfa.TFAConfirmationFragment
import com.selvevik.featureauthworkspace.presentation.tfa.code.verify.TfaVerifyCodeFragment
import com.selvevik.featureauthworkspace.presentation.tfa.email.set.TfaSetEmailFragment
import com.selvevik.featureauthworkspace.presentation.tfa.password.create.TfaCreatePasswordFragment
import com.selvevik.featureauthworkspace.presentation.tfa.password.recovery.TfaRecoveryPasswordFragment
import com.selvevik.featureauthworkspace.presentation.tfa.password.verify.TfaVerifyPasswordFragment
import com.selvevik.ui.auth.user.agreement.UserAgreementFragment
import com.selvevik.ui.navigation.FragmentScreen
import com.selvevik.ui.navigation.router.AuthRouter
import com.selvevik.ui.navigation.router.Router
import com.selvevik.ui.select.country.SelectCountryFragment

import toothpick.InjectConstructor

/**
 * Toothpick builds this through its constructor and supplies the Router from the active scope.
 */
@InjectConstructor
class AuthRouterImpl(
    private val router: Router,
) : AuthRouter {

    /**
     * Always throws IllegalStateException through unsupportedScreen, and noChecking is ignored.
     */
    override fun openOnboarding(noChecking: Boolean) {
        unsupportedScreen()
    }

    /**
     * Opens for a result under ResultHelper.REQUEST_CODE, so the caller must listen for that code
     * to receive the chosen country.
     */
    override fun openCountrySelect() {
        router.openForResult(
            FragmentScreen(null, false, SelectCountryFragment::class.simpleName!!) { SelectCountryFragment.newInstance() },
            ResultHelper.REQUEST_CODE,
        )
    }

    /**
     * Makes account input the new root, dropping earlier screens, and passes noChecking through to
     * the router's checking variant.
     */
    override fun openAccountSignIn(noChecking: Boolean) {
        router.newRootWithCheckingScreen(
            FragmentScreen(null, true, AccountInputFragment::class.simpleName!!) { AccountInputFragment.newInstance() },
            noChecking,
        )
    }

    /**
     * Replaces the root like openAccountSignIn, but uses plain newRootScreen, so no checking flag
     * is involved.
     */
    override fun openAccountInvite() {
        router.newRootScreen(
            FragmentScreen(null, true, InviteAccountInputFragment::class.simpleName!!) { InviteAccountInputFragment.newInstance() }
        )
    }

    /**
     * Uses toMarked, so this screen carries the true flag, as the sign-in and invite roots do.
     */
    override fun openAccountCreate() {
        toMarked { CreateAccountFragment.newInstance() }
    }

    override fun openUserAgreement() {
        to { UserAgreementFragment() }
    }

    override fun openConfidentialityUserAgreement() {
        // The agreement the server serves covers confidentiality too, so both open the same screen.
        to { UserAgreementFragment() }
    }

    override fun openAccountCreateByInvite() {
        toMarked { CreateAccountByInviteFragment.newInstance() }
    }

    override fun openSignInAuthWayConfirmation() {
        to { SignInAuthWayConfirmationFragment.newInstance() }
    }

    override fun openInviteAuthWayConfirmation() {
        to { InviteAuthWayConfirmationFragment.newInstance() }
    }

    override fun openNewAuthWayConfirmation() {
        to { NewAuthWayConfirmationFragment.newInstance() }
    }

    override fun openNewEmailAuthWay() {
        to { NewEmailAuthWayFragment.newInstance() }
    }

    override fun openNewPhoneAuthWay() {
        to { NewPhoneAuthWayFragment.newInstance() }
    }

    /**
     * The TFA screens are built with their plain constructors rather than newInstance factories.
     */
    override fun openTfaVerifyCode() {
        to { TfaVerifyCodeFragment() }
    }

    override fun openTfaSetEmail() {
        to { TfaSetEmailFragment() }
    }

    override fun openTfaCreatePassword() {
        to { TfaCreatePasswordFragment() }
    }

    override fun openTfaVerifyPassword() {
        to { TfaVerifyPasswordFragment() }
    }

    override fun openTfaRecoveryPassword() {
        to { TfaRecoveryPasswordFragment() }
    }

    override fun openTfaConfirmationCode() {
        to { TFAConfirmationFragment() }
    }

    /**
     * Navigates forward to a fragment screen keyed by the fragment's class name.
     */
    private inline fun <reified T : Fragment> to(noinline createFragment: () -> T) {
        // The reified T supplies the key. For example, to { TfaSetEmailFragment() } keys the
        // screen as "TfaSetEmailFragment". The lambda is noinline because it is stored in the
        // screen and run later.
        router.navigateTo(FragmentScreen(null, false, T::class.simpleName!!, createFragment))
    }

    /**
     * Same as [to], but the screen is created with the marked flag set.
     */
    private inline fun <reified T : Fragment> toMarked(noinline createFragment: () -> T) {
        router.navigateTo(FragmentScreen(null, true, T::class.simpleName!!, createFragment))
    }

    /**
     * error throws IllegalStateException with this message, so any route sent here fails at once.
     */
    private fun unsupportedScreen() {
        error("unsupported Screen")
    }

}
