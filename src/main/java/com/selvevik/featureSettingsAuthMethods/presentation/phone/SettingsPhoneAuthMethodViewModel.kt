/*
 * Runs the screen for adding or changing the phone sign-in method. On creation it loads the stored
 * auth methods, picks a country code from the stored phone or from a default, and publishes a UI
 * model with the flag, the dial prefix and the texts. Sending a code goes through a confirmation
 * dialog and then a progress dialog, stores the returned code data and opens the code-entry
 * screen. Removal follows the same confirm, progress and close path. The country code and the
 * loaded methods live in mutable fields shared by these flows.
 */
package com.selvevik.featureSettingsAuthMethods.presentation.phone

import com.selvevik.common.exception.CannotAddAuthWayException
import com.selvevik.common.exception.PhoneNumberInvalidException
import com.selvevik.common.exception.RequestException
import com.selvevik.domain.select.country.entity.CountryCode
import com.selvevik.domain.select.country.usecase.GetCountyCodeByPhoneUseCase
import com.selvevik.domain.select.country.usecase.GetDefaultCountryCodeUseCase
import com.selvevik.featureSettingsAuthMethods.R
import com.selvevik.featureSettingsAuthMethods.domain.GetOldAuthMethodsUseCase
import com.selvevik.featureSettingsAuthMethods.domain.RemoveAuthMethodUseCase
import com.selvevik.featureSettingsAuthMethods.domain.SendCodeToPhoneUseCase
import com.selvevik.featureSettingsAuthMethods.domain.SetOldPhoneUseCase
import com.selvevik.featureSettingsAuthMethods.domain.UpdateAuthMethodCodeUseCase
import com.selvevik.featureSettingsAuthMethods.domain.model.OldAuthMethods
import com.selvevik.featureSettingsAuthMethods.presentation.BaseSettingsAuthMethodsViewModel
import com.selvevik.featureSettingsAuthMethods.presentation.VmAction
import com.selvevik.featureSettingsAuthMethods.presentation.VmState
import com.selvevik.featureSettingsAuthMethods.presentation.mappers.phoneFormat
import com.selvevik.featureSettingsAuthMethods.presentation.model.PhoneAuthMethodStateUIModel
import com.selvevik.shareui.ContextString
import com.selvevik.shareui.StringResources
import com.selvevik.shareui.formatPhoneNumber
import com.selvevik.shareui.utils.EmojiMapper
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.AuthRouter
import com.selvevik.ui.navigation.router.DialogRouter
import com.selvevik.ui.navigation.router.SettingsRouter

import toothpick.InjectConstructor

/**
 * The same use case instances go to the base class and stay here, so both layers call the same
 * objects.
 */
@InjectConstructor
class SettingsPhoneAuthMethodViewModel(
    private val sendCodeToPhoneUseCase: SendCodeToPhoneUseCase,
    private val getOldAuthMethodsUseCase: GetOldAuthMethodsUseCase,
    private val removeAuthMethodUseCase: RemoveAuthMethodUseCase,
    private val getCountyCodeByPhoneUseCase: GetCountyCodeByPhoneUseCase,
    private val getDefaultCountryCodeUseCase: GetDefaultCountryCodeUseCase,
    private val setOldPhoneUseCase: SetOldPhoneUseCase,
    private val updateAuthMethodCodeUseCase: UpdateAuthMethodCodeUseCase,
    private val authRouter: AuthRouter,
    private val dialogRouter: DialogRouter,
    private val settingsRouter: SettingsRouter,
    private val screenRouter: AppScreenRouter,
) : BaseSettingsAuthMethodsViewModel(
    sendCodeToPhoneUseCase,
    getOldAuthMethodsUseCase,
    removeAuthMethodUseCase,
    setOldPhoneUseCase,
    updateAuthMethodCodeUseCase,
) {
    /**
     * Stays null until the load succeeds. The remove dialog reads it through orEmpty, so a dialog
     * opened before loading shows empty phone and alternative texts.
     */
    private var oldAuthMethods: OldAuthMethods? = null
    /**
     * Holds the calling code without the leading plus, which showPhoneData adds for display. It is
     * set by the load and overwritten by SetCountryCode. It starts empty, so a send made before
     * either of these uses only the typed digits.
     */
    private var code: String = ""

    init {
        // Starts fetching the screen state at construction, before any action arrives.
        getPhoneAndCode()
    }

    override fun hold(action: VmAction) {
        // The when covers every VmAction, so a new action type forces a decision here. Email,
        // verification, loading and add actions are ignored on this screen.
        when (action) {
            is VmAction.SendCodeToPhone -> showSendCodeDialog(action.phone)
            is VmAction.ShowCountries -> openSelectCountry()
            is VmAction.RemovePhoneAuthMethod -> showRemovePhoneAuthMethodDialog()
            is VmAction.SetCountryCode -> setCountryCode(action.code)
            is VmAction.ChangeEmailAuthMethod,
            is VmAction.ChangePhoneAuthMethod,
            is VmAction.SendCodeToEmail,
            is VmAction.VerifyCode,
            VmAction.LoadAuthMethods,
            VmAction.RemoveEmailAuthMethod,
            VmAction.ResendCode,
            VmAction.AddEmailAuthMethod,
            VmAction.AddPhoneAuthMethod,
            -> return
        }
    }

    private fun setCountryCode(code: String) {
        // Only the stored code changes. The flag and prefix already published in ShowPhone are not
        // rebuilt here, although the next send uses the new code.
        this.code = code
    }

    override fun detectErrors(exception: RequestException) {
        // The two phone-specific exceptions become PhoneError messages shown against the phone
        // input. Every other exception falls back to the base handling.
        when (exception) {
            is PhoneNumberInvalidException ->
                updateError(
                    VmState.PhoneError(ContextString(R.string.mobile_authorization_invalid_phone_number))
                )
            is CannotAddAuthWayException ->
                updateError(
                    VmState.PhoneError(ContextString(R.string.mobile_error_cannot_add_auth_way))
                )
            else ->
                super.detectErrors(exception)
        }
    }

    private fun getPhoneAndCode() {
        // The branch decides only where the country code comes from. Both paths store the code and
        // publish the same kind of state, and a load failure goes to detectError.
        getOldAuthMethodsUseCase.execute(GetOldAuthMethodsUseCase.Request, success = { oldAuthMethods ->
            this.oldAuthMethods = oldAuthMethods

            if (oldAuthMethods.authMethod.isNullOrBlank().not()) {
                // A non-blank stored phone is parsed for its country, so editing keeps the
                // existing prefix.
                val countryCodeData: CountryCode = getCountyCodeByPhoneUseCase.invoke(oldAuthMethods.authMethod)
                code = countryCodeData.countryCode
                showPhoneData(countryCodeData, oldAuthMethods)
            } else {
                // With no stored phone the user is adding a new one, so the default country is
                // used.
                val countryCodeData: CountryCode = getDefaultCountryCodeUseCase.invoke()
                code = countryCodeData.countryCode
                showPhoneData(countryCodeData, oldAuthMethods)
            }
        }, error = { exception -> detectError(exception) })
    }

    private fun showPhoneData(countryCodeData: CountryCode, oldAuthMethods: OldAuthMethods) {
        // The flag is built from the region code, and the prefix is built from the calling code. A
        // calling code of 47 gives the text "<flag> +47".
        val flagEmoji = EmojiMapper.toFlagEmoji(countryCodeData.regionCode)
        val countryCode = "+${countryCodeData.countryCode}"
        val selectedCountry = "$flagEmoji $countryCode"
        // True when a phone already exists. It selects the change texts instead of the add texts
        // and enables the remove button.
        val isEdit = oldAuthMethods.authMethod.isNullOrBlank().not()
        val header = if (isEdit) {
            ContextString(R.string.mobile_auth_ways_change_phone_title)
        } else {
            ContextString(R.string.mobile_auth_ways_add_phone_title)
        }
        val description = if (isEdit) {
            ContextString(R.string.mobile_auth_ways_change_phone_message)
        } else {
            ContextString(R.string.mobile_auth_ways_add_phone_message)
        }
        val phoneAuthMethod = PhoneAuthMethodStateUIModel(
            code = selectedCountry,
            title = header,
            message = description,
            removePhoneAuthMethodEnabled = isEdit,
        )
        // Publishes the finished UI model through updateError, the same channel the error states
        // use.
        updateError(VmState.ShowPhone(phoneAuthMethod))
    }

    private fun showSendCodeDialog(phone: String) {
        val title = StringResources.create(R.string.mobile_auth_ways_confirm_phone_alert_title)
        // The confirmation shows the formatted form of exactly what will be sent: the stored code
        // followed by the typed phone.
        val message =
            StringResources.create(R.string.mobile_auth_ways_confirm_phone_alert_message, (code + phone).formatPhoneNumber())
        val positiveButtonText = StringResources.create(R.string.mobile_common_button_send)
        val positiveButtonColor = R.attr.colorPrimary1Default
        val negativeButtonText = StringResources.create(R.string.mobile_common_button_cancel)
        // The code is sent only from the OK callback. Cancel does nothing and leaves the screen as
        // it is.
        dialogRouter.showAlertDialog(
            title = title,
            message = message,
            ok = positiveButtonText,
            okColor = positiveButtonColor,
            cancel = negativeButtonText,
            callbackOk = { sendCodeToPhone(phone) },
            callbackCancel = {}
        )
    }

    private fun sendCodeToPhone(phone: String) {
        // The progress dialog stays open until the update completes or the send fails. Both paths
        // close it.
        dialogRouter.showProgressDialog()
        // The request number is the code joined directly to the phone, so code 47 and phone
        // 12345678 give 4712345678. The returned code data is stored by
        // updateAuthMethodCodeUseCase before navigation. The code screen opens only in complete,
        // after the dialog closes.
        sendCodeToPhoneUseCase.execute(SendCodeToPhoneUseCase.Request(code + phone), success = { authCodeDataModel ->
            updateAuthMethodCodeUseCase.execute(
                UpdateAuthMethodCodeUseCase.Request(authCodeDataModel),
                complete = {
                    dialogRouter.closeDialog()
                    settingsRouter.openSettingsAuthMethodCode()
                },
            )
        }, error = {
            dialogRouter.closeDialog()
            detectError(it)
        })
    }

    private fun openSelectCountry() {
        authRouter.openCountrySelect()
    }

    private fun showRemovePhoneAuthMethodDialog() {
        // The title names the stored phone as formatted by phoneFormat. The message names the
        // alternative method that would remain.
        val title = StringResources.create(
            R.string.mobile_auth_ways_remove_phone_alert_title,
            phoneFormat(oldAuthMethods?.authMethod.orEmpty(), true, true)
        )
        val message =
            StringResources.create(R.string.mobile_auth_ways_remove_phone_alert_message, oldAuthMethods?.alternativeAuthMethod.orEmpty())
        val positiveButtonText = StringResources.create(R.string.mobile_auth_ways_remove_action)
        // The danger colour marks the confirm button as the destructive choice.
        val positiveButtonColor = R.attr.colorSystemDangerDefault
        val negativeButtonText = StringResources.create(R.string.mobile_common_button_cancel)
        dialogRouter.showAlertDialog(
            title = title,
            message = message,
            ok = positiveButtonText,
            okColor = positiveButtonColor,
            cancel = negativeButtonText,
            callbackOk = { removePhoneAuthMethod() },
            callbackCancel = {}
        )
    }

    private fun removePhoneAuthMethod() {
        dialogRouter.showProgressDialog()
        // On completion it closes the progress dialog and returns to the marked screen. On error
        // it closes the dialog and passes the exception to detectError, which lets detectErrors
        // map phone errors.
        removeAuthMethodUseCase.execute(RemoveAuthMethodUseCase.Request, complete = {
            dialogRouter.closeDialog()
            screenRouter.backToMarked()
        }, error = {
            dialogRouter.closeDialog()
            detectError(it)
        })
    }

}
