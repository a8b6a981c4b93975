/*
 * Drives the settings screen that lists the user's email and phone sign-in methods and sends add
 * or change actions to the matching edit screen. Loading stores the fetched list in
 * authMethodsData and renders it, adding an "add" entry for each missing type. Each add or change
 * action first saves the old email or phone, then saves the old method together with its
 * alternative, and opens the edit screen only from the innermost completion callback. The
 * alternative is read from authMethodsData, so a load must have finished before any add or change
 * action runs.
 */
package com.selvevik.featureSettingsAuthMethods.presentation.list

import com.selvevik.featureSettingsAuthMethods.data.model.AuthMethodDataModel
import com.selvevik.featureSettingsAuthMethods.domain.LoadAuthMethodsUseCase
import com.selvevik.featureSettingsAuthMethods.domain.SetOldAuthMethodsUseCase
import com.selvevik.featureSettingsAuthMethods.domain.SetOldEmailUseCase
import com.selvevik.featureSettingsAuthMethods.domain.SetOldPhoneUseCase
import com.selvevik.featureSettingsAuthMethods.domain.model.OldAuthMethods
import com.selvevik.featureSettingsAuthMethods.presentation.BaseSettingsAuthMethodsViewModel
import com.selvevik.featureSettingsAuthMethods.presentation.VmAction
import com.selvevik.featureSettingsAuthMethods.presentation.VmState
import com.selvevik.featureSettingsAuthMethods.presentation.mappers.mapAuthMethod
import com.selvevik.featureSettingsAuthMethods.presentation.model.AuthMethodUIModel
import com.selvevik.ui.navigation.router.SettingsRouter
import javax.inject.Inject

class SettingsAuthMethodsViewModel @Inject constructor(
    private val loadAuthMethodsUseCase: LoadAuthMethodsUseCase,
    private val setOldAuthMethodsUseCase: SetOldAuthMethodsUseCase,
    private val setOldEmailUseCase: SetOldEmailUseCase,
    private val setOldPhoneUseCase: SetOldPhoneUseCase,
    private val settingsRouter: SettingsRouter
) : BaseSettingsAuthMethodsViewModel(
    loadAuthMethodsUseCase,
    setOldAuthMethodsUseCase,
    setOldEmailUseCase,
    setOldPhoneUseCase
) {

    /**
     * Holds the list from the most recent finished load. It stays null until then, and the
     * alternative lookups below dereference it with !!.
     */
    private var authMethodsData: List<AuthMethodDataModel>? = null

    /**
     * The remove, country and code actions match the when but do nothing on this screen.
     */
    override fun hold(action: VmAction) {
        when (action) {
            is VmAction.LoadAuthMethods -> loadAuthMethods()
            is VmAction.AddEmailAuthMethod -> addEmailAuthMethod()
            is VmAction.AddPhoneAuthMethod -> addPhoneAuthMethod()
            is VmAction.ChangeEmailAuthMethod -> changeEmailAuthMethod(email = action.email)
            is VmAction.ChangePhoneAuthMethod -> changePhoneAuthMethod(phone = action.phone)
            is VmAction.RemoveEmailAuthMethod,
            is VmAction.RemovePhoneAuthMethod,
            is VmAction.ShowCountries,
            is VmAction.SetCountryCode,
            is VmAction.SendCodeToPhone,
            is VmAction.VerifyCode,
            is VmAction.ResendCode,
            is VmAction.SendCodeToEmail -> Unit
        }
    }

    /**
     * Adding an email saves a default email request and a null current method, with the loaded
     * phone as the alternative, before the email screen opens.
     */
    private fun addEmailAuthMethod() {
        setOldEmailUseCase.execute(SetOldEmailUseCase.Request(), complete = {
            setOldAuthMethodsUseCase.execute(
                SetOldAuthMethodsUseCase.Request(
                    OldAuthMethods(
                        authMethod = null,
                        alternativeAuthMethod = getAlternativePhone()
                    )
                ),
                complete = {
                    settingsRouter.openSettingsEmailAuthMethod()
                },
            )
        })
    }

    /**
     * This mirrors addEmailAuthMethod: the current method is null and the loaded email is the
     * alternative.
     */
    private fun addPhoneAuthMethod() {
        setOldPhoneUseCase.execute(SetOldPhoneUseCase.Request(), complete = {
            setOldAuthMethodsUseCase.execute(
                SetOldAuthMethodsUseCase.Request(
                    OldAuthMethods(
                        authMethod = null,
                        alternativeAuthMethod = getAlternativeEmail()
                    )
                ),
                complete = {
                    settingsRouter.openSettingsPhoneAuthMethod()
                },
            )
        })
    }

    /**
     * The given email is saved both as the old email and as the old method. If the loaded list has
     * no phone, the alternative is an empty string, so the pair becomes (email, "").
     */
    private fun changeEmailAuthMethod(email: String) {
        setOldEmailUseCase.execute(SetOldEmailUseCase.Request(email), complete = {
            setOldAuthMethodsUseCase.execute(
                SetOldAuthMethodsUseCase.Request(
                    OldAuthMethods(
                        authMethod = email,
                        alternativeAuthMethod = getAlternativePhone()
                    )
                ),
                complete = {
                    settingsRouter.openSettingsEmailAuthMethod()
                },
            )
        })
    }

    /**
     * The given phone is saved both as the old phone and as the old method, paired with the loaded
     * email or "" when there is none.
     */
    private fun changePhoneAuthMethod(phone: String) {
        setOldPhoneUseCase.execute(SetOldPhoneUseCase.Request(phone), complete = {
            setOldAuthMethodsUseCase.execute(
                SetOldAuthMethodsUseCase.Request(
                    OldAuthMethods(
                        authMethod = phone,
                        alternativeAuthMethod = getAlternativeEmail()
                    )
                ),
                complete = {
                    settingsRouter.openSettingsPhoneAuthMethod()
                },
            )
        })
    }

    /**
     * Throws if no load has finished. Returns an empty string if the loaded list has no PHONE entry.
     */
    private fun getAlternativePhone(): String {
        return authMethodsData!!.find { it.type == AuthMethodDataModel.Type.PHONE }?.value.orEmpty()
    }

    /**
     * Throws if no load has finished. Returns an empty string if the loaded list has no EMAIL entry.
     */
    private fun getAlternativeEmail(): String {
        return authMethodsData!!.find { it.type == AuthMethodDataModel.Type.EMAIL }?.value.orEmpty()
    }

    private fun loadAuthMethods() {
        // The callback parameter shadows the field, so the assignment needs "this.". Items are
        // built in this order: an add-email item if there is no email, then every loaded method in
        // its original order, then an add-phone item if there is no phone. For example, a list
        // holding only a phone renders [AddEmail, Phone].
        loadAuthMethodsUseCase.execute(LoadAuthMethodsUseCase.Request, success = { authMethodsData ->
            this.authMethodsData = authMethodsData

            val authMethodsUIData = mutableListOf<AuthMethodUIModel>()

            // Offer adding a method only for the types the user does not have yet
            if (authMethodsData.none { it.type == AuthMethodDataModel.Type.EMAIL })
                authMethodsUIData.add(AuthMethodUIModel.AddEmailAuthMethodUIModel())

            authMethodsData.forEach {
                authMethodsUIData.add(mapAuthMethod(it))
            }

            if (authMethodsData.none { it.type == AuthMethodDataModel.Type.PHONE })
                authMethodsUIData.add(AuthMethodUIModel.AddPhoneAuthMethodUIModel())

            updateState(VmState.RenderAuthMethods(authMethodsUIData))
        })
    }
}
