/*
 * Registers a phone number as a new auth way and exposes the selected country code as a stream for
 * the input screen. sendCode does not read that stream; it takes the dial code as an argument and
 * prefixes it to the number before calling the add use case.
 */
package com.selvevik.featureauthworkspace.presentation.auth.way.add.phone

import androidx.lifecycle.ViewModel
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.auth.entity.AuthWay
import com.selvevik.domain.auth.ways.usecase.AddAuthWayUseCase
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.select.country.usecase.GetSelectedCountryCodeUseCase
import com.selvevik.shareui.utils.EmojiMapper
import com.selvevik.ui.auth.mapper.toUI
import com.selvevik.ui.auth.model.CountryCodeUIModel
import com.selvevik.ui.auth.model.SendCodeUIModel
import com.selvevik.ui.common.StableFlowable
import com.selvevik.ui.common.asStableFlowable
import kotlinx.coroutines.rx2.asFlowable
import toothpick.InjectConstructor

@InjectConstructor
class NewPhoneAuthWayViewModel(
    private val environment: Environment,
    private val getSelectedCountryCodeUseCase: GetSelectedCountryCodeUseCase,
    private val addAuthWayUseCase: AddAuthWayUseCase,
    private val exceptionHandler: ExceptionHandler
) : ViewModel() {

    /**
     * Built once when the ViewModel is created; each emitted country code becomes a UI model whose
     * flag emoji is derived from its region code.
     */
    val loadCountryCode: StableFlowable<CountryCodeUIModel> = getSelectedCountryCodeUseCase()
        .asFlowable()
        .map { countryCode ->
            CountryCodeUIModel(
                countryFlag = EmojiMapper.toFlagEmoji(countryCode.regionCode),
                countryCode = countryCode.countryCode,
                regionCode = countryCode.regionCode
            )
        }
        .asStableFlowable()

    suspend fun sendCode(phone: String, countryCode: String): SendCodeUIModel {
        // Only phone is checked, so a blank countryCode still passes through to the use case.
        if (phone.isBlank()) {
            return SendCodeUIModel.EmptyPhone
        }

        // Plain concatenation with no separator or trimming: countryCode "+47" and phone
        // "12345678" give "+4712345678".
        val availablePhone = "$countryCode$phone"
        val authWay = AuthWay(
            server = environment.server,
            value = availablePhone,
            type = AuthWay.Type.PHONE
        )

        // Failures map to UnknownError, matching the email flow in NewEmailAuthWayViewModel.
        return exceptionHandler.runSafe {
            val result = addAuthWayUseCase.invoke(authWay)
            result.toUI(authWay)
        }.onErrorValue(SendCodeUIModel.UnknownError)
    }

}
