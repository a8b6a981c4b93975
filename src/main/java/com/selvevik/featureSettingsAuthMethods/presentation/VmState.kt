/*
 * Lists every state of this presentation layer as one sealed hierarchy, so a `when` over VmState
 * can be exhaustive without an else branch.
 */
package com.selvevik.featureSettingsAuthMethods.presentation

import com.selvevik.core.base.BaseState
import com.selvevik.featureSettingsAuthMethods.presentation.model.AuthMethodUIModel
import com.selvevik.featureSettingsAuthMethods.presentation.model.PhoneAuthMethodStateUIModel
import com.selvevik.featureSettingsAuthMethods.presentation.model.VerificationCodeUiModel
import com.selvevik.shareui.StringResources

sealed class VmState : BaseState() {

    /**
     * Data classes compare by their fields, so two Error states holding equal resources are equal.
     */
    data class Error(val error: StringResources) : VmState()

    data class RenderAuthMethods(
        val models: List<AuthMethodUIModel>
    ) : VmState()

    data class PhoneError(val error: StringResources) : VmState()

    data class EmailError(val error: StringResources) : VmState()

    data class ShowPhone(
        val phoneAuthMethodState: PhoneAuthMethodStateUIModel
    ) : VmState()

    data class ShowEmail(
        val email: String,
        val title: StringResources,
        val message: StringResources,
        val removeEmailAuthMethodEnabled: Boolean
    ) : VmState()

    /**
     * Carries no data, so one shared object serves every use of this state.
     */
    object ClearEmail : VmState()

    data class ShowVerificationCodeData(val verificationCodeUiModel: VerificationCodeUiModel) : VmState()
}
