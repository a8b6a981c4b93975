/*
 * Sends a code using the phone the fragment holds when invoked, together with the country code
 * fixed at construction, and returns the view model's result.
 */
package com.selvevik.featureauthworkspace.presentation.account.input

import com.selvevik.ui.auth.model.CountryCodeUIModel
import com.selvevik.ui.auth.model.SendCodeUIModel

internal class SendCodeAction(
    private val fragment: AccountInputFragment,
    private val countryCodeModel: CountryCodeUIModel
) {
    suspend operator fun invoke(): SendCodeUIModel {
        val phone = fragment.phone
        return fragment.viewModel.sendCodeToPhone(phone, countryCodeModel.countryCode)
    }
}
