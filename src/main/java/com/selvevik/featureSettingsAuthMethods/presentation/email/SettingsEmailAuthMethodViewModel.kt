/*
 * Drives the settings screen for adding, changing or removing the email sign-in method. On
 * creation it loads the current auth methods, caches them and publishes a ShowEmail state whose
 * title, message and remove button depend on whether an email is already set. Sending a code shows
 * a progress dialog, requests a code, passes it to the update use case and only then opens the
 * code-entry screen. Removal goes through a confirmation alert first. Failures are handed to
 * detectError, and the detectErrors override turns email-specific exceptions into EmailError
 * states.
 */
package com.selvevik.featureSettingsAuthMethods.presentation.email

import com.selvevik.common.exception.CannotAddAuthWayException
import com.selvevik.common.exception.EmailInvalidException
import com.selvevik.common.exception.RegistrationClosedException
import com.selvevik.common.exception.RequestException
import com.selvevik.featureSettingsAuthMethods.R
import com.selvevik.featureSettingsAuthMethods.domain.GetOldAuthMethodsUseCase
import com.selvevik.featureSettingsAuthMethods.domain.RemoveAuthMethodUseCase
import com.selvevik.featureSettingsAuthMethods.domain.SendCodeToEmailUseCase
import com.selvevik.featureSettingsAuthMethods.domain.UpdateAuthMethodCodeUseCase
import com.selvevik.featureSettingsAuthMethods.domain.model.OldAuthMethods
import com.selvevik.featureSettingsAuthMethods.presentation.BaseSettingsAuthMethodsViewModel
import com.selvevik.featureSettingsAuthMethods.presentation.VmAction
import com.selvevik.featureSettingsAuthMethods.presentation.VmState
import com.selvevik.featureSettingsAuthMethods.presentation.mappers.phoneFormat
import com.selvevik.shareui.ContextString
import com.selvevik.shareui.StringResources
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter
import com.selvevik.ui.navigation.router.SettingsRouter
import toothpick.InjectConstructor

@InjectConstructor
internal class SettingsEmailAuthMethodViewModel(
    private val sendCodeToEmailUseCase: SendCodeToEmailUseCase,
    private val getOldAuthMethodsUseCase: GetOldAuthMethodsUseCase,
    private val removeAuthMethodUseCase: RemoveAuthMethodUseCase,
    private val updateAuthMethodCodeUseCase: UpdateAuthMethodCodeUseCase,
    private val dialogRouter: DialogRouter,
    private val screenRouter: AppScreenRouter,
    private val settingsRouter: SettingsRouter,
) : BaseSettingsAuthMethodsViewModel(sendCodeToEmailUseCase, getOldAuthMethodsUseCase, removeAuthMethodUseCase) {

    /**
     * Set by getEmail on success and read by the remove dialog. It stays null until that load
     * succeeds, so a dialog opened earlier shows empty text in place of the email and the phone.
     */
    private var oldAuthMethods: OldAuthMethods? = null

    init {
        // The load starts at construction, so this screen does not need the LoadAuthMethods
        // action, which hold ignores.
        getEmail()
    }

    /**
     * Only sending a code and removing the email are handled here. Every other action is listed
     * explicitly and does nothing on this screen.
     */
    override fun hold(action: VmAction) {
        when (action) {
            is VmAction.SendCodeToEmail -> sendCodeToEmail(action.email)
            is VmAction.RemoveEmailAuthMethod -> showRemoveEmailAuthMethodDialog()

            // ignored
            VmAction.AddEmailAuthMethod,
            is VmAction.ChangePhoneAuthMethod,
            is VmAction.ChangeEmailAuthMethod,
            VmAction.RemovePhoneAuthMethod,
            is VmAction.SendCodeToPhone,
            VmAction.ShowCountries,
            VmAction.AddPhoneAuthMethod,
            is VmAction.VerifyCode,
            VmAction.LoadAuthMethods,
            VmAction.ResendCode,
            is VmAction.SetCountryCode -> {
                // ignored on current screen
            }
        }
    }

    /**
     * The title carries the current email. The message carries the alternative method, formatted
     * with phoneFormat. Removal runs only from the OK callback, and cancel just closes the alert.
     */
    private fun showRemoveEmailAuthMethodDialog() {
        val title = StringResources.create(
            R.string.mobile_auth_ways_remove_email_alert_title,
            oldAuthMethods?.authMethod ?: "",
        )
        val message = StringResources.create(
            R.string.mobile_auth_ways_remove_email_alert_message,
            oldAuthMethods?.alternativeAuthMethod?.let { phoneFormat(it, true, true) } ?: ""
        )
        dialogRouter.showAlertDialog(
            title = title,
            message = message,
            ok = StringResources.create(R.string.mobile_auth_ways_remove_action),
            okColor = R.attr.colorSystemDangerDefault,
            cancel = StringResources.create(R.string.mobile_common_button_cancel),
            callbackOk = {
                removeEmailAuthMethod()
            },
            callbackCancel = {
                // ignored
            },
        )
    }

    /**
     * Invalid-email and cannot-add errors become EmailError states with their own strings. Any
     * other RequestException falls through to the base handling.
     */
    override fun detectErrors(exception: RequestException) {
        when (exception) {
            is EmailInvalidException -> updateError(
                VmState.EmailError(
                    ContextString(R.string.mobile_authorization_invalid_email)
                )
            )

            is CannotAddAuthWayException -> updateError(
                VmState.EmailError(
                    ContextString(R.string.mobile_error_cannot_add_auth_way)
                )
            )

            else -> super.detectErrors(exception)
        }
    }

    private fun getEmail() {
        getOldAuthMethodsUseCase.execute(
            params = GetOldAuthMethodsUseCase.Request,
            success = { authMethods ->
                oldAuthMethods = authMethods
                val emailAuthMethod = authMethods.authMethod
                updateState(
                    VmState.ShowEmail(
                        email = emailAuthMethod ?: "",
                        title = if (emailAuthMethod.isNullOrBlank()) {
                            ContextString(R.string.mobile_auth_ways_add_email_title)
                        } else {
                            ContextString(R.string.mobile_auth_ways_change_email_title)
                        },
                        message = if (emailAuthMethod.isNullOrBlank()) {
                            ContextString(R.string.mobile_auth_ways_add_email_message)
                        } else {
                            ContextString(R.string.mobile_auth_ways_change_email_message)
                        },
                        removeEmailAuthMethodEnabled = !emailAuthMethod.isNullOrBlank(),
                    )
                )
            },
            error = { exception -> detectError(exception) }
        )
    }

    private fun sendCodeToEmail(email: String) {
        // The progress dialog is closed on both paths: after the update completes on success, or
        // at once on error.
        dialogRouter.showProgressDialog()
        // Navigation waits for the update use case's complete callback. The code-entry screen
        // therefore opens only after the received code data has been handed to
        // UpdateAuthMethodCodeUseCase.
        sendCodeToEmailUseCase.execute(
            params = SendCodeToEmailUseCase.Request(email),
            success = { authCodeDataModel ->
                updateAuthMethodCodeUseCase.execute(
                    params = UpdateAuthMethodCodeUseCase.Request(authCodeDataModel),
                    complete = {
                        dialogRouter.closeDialog()
                        settingsRouter.openSettingsAuthMethodCode()
                    }
                )
            },
            error = {
                dialogRouter.closeDialog()
                detectError(it)
                if (it is RegistrationClosedException) {
                    // Only a RegistrationClosedException also clears the entered email, in
                    // addition to whatever detectError shows for it.
                    updateError(VmState.ClearEmail)
                }
            }
        )
    }

    private fun removeEmailAuthMethod() {
        dialogRouter.showProgressDialog()
        // On success the screen returns through backToMarked. On failure it stays open and the
        // error goes through detectError.
        removeAuthMethodUseCase.execute(
            params = RemoveAuthMethodUseCase.Request,
            complete = {
                dialogRouter.closeDialog()
                screenRouter.backToMarked()
            },
            error = {
                dialogRouter.closeDialog()
                detectError(it)
            }
        )
    }
}
