/*
 * Backs the account input screen by exposing the current server and selected country code as
 * streams and turning a phone number or email into a request to start authentication. Both send
 * methods reject blank input locally; otherwise they build an AuthWay for the current server and
 * go through one shared send path. That path maps the process result to a UI model, turns the
 * NO_VALID failure into an invalid-custom-server model, and uses UnknownError when the call fails.
 */
package com.selvevik.featureauthworkspace.presentation.account.input

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.auth.entity.AuthProcessResult
import com.selvevik.domain.auth.entity.AuthWay
import com.selvevik.domain.auth.usecase.StartAuthProcessUseCase
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.select.country.usecase.GetSelectedCountryCodeUseCase
import com.selvevik.domain.server.config.usecase.GetCustomServerNameUseCase
import com.selvevik.domain.server.config.usecase.GetCustomServerUseCase
import com.selvevik.domain.server.config.usecase.ResetCustomServerUseCase
import com.selvevik.shareui.utils.EmojiMapper
import com.selvevik.ui.auth.mapper.toUI
import com.selvevik.ui.auth.model.CountryCodeUIModel
import com.selvevik.ui.auth.model.SendCodeUIModel
import com.selvevik.ui.common.StableFlowable
import com.selvevik.ui.common.asStableFlowable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.rx2.asFlowable
import toothpick.InjectConstructor

@InjectConstructor
class AccountInputViewModel(
    getSelectedCountryCodeUseCase: GetSelectedCountryCodeUseCase,
    private val startAuthProcess: StartAuthProcessUseCase,
    private val exceptionHandler: ExceptionHandler,
    private val getCustomServerUseCase: GetCustomServerUseCase,
    private val getCustomServerNameUseCase: GetCustomServerNameUseCase,
    private val resetCustomServerUseCase: ResetCustomServerUseCase
) : ViewModel() {

    /**
     * Shared only while collected, with errors routed to the exception handler; the null seed is
     * filtered out so collectors only see real servers.
     */
    val server: Flow<Server> = getCustomServerUseCase()
        .catchAll(handler = exceptionHandler)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = null,
        )
        .filterNotNull()

    /**
     * [loadCountryCode] maps the selected country code into its UI model with a flag emoji.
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

    /**
     * Blank or whitespace-only input returns EmptyPhone without starting any auth process.
     */
    suspend fun sendCodeToPhone(phone: String, countryCode: String): SendCodeUIModel {
        return if (phone.isBlank()) {
            SendCodeUIModel.EmptyPhone
        } else {
            // The value joins the country code and number with no separator, e.g. "47" and
            // "12345678" give "4712345678".
            val authWay: AuthWay = AuthWay(
                server = getCustomServerUseCase().value,
                value = countryCode + phone,
                type = AuthWay.Type.PHONE,
            )
            sendCodeToWay(authWay = authWay)
        }
    }

    /**
     * Same shape as the phone path, but the email is sent as the value unchanged.
     */
    suspend fun sendCodeToEmail(email: String): SendCodeUIModel {
        return if (email.isBlank()) {
            SendCodeUIModel.EmptyEmail
        } else {
            val authWay: AuthWay = AuthWay(
                server = getCustomServerUseCase().value,
                value = email,
                type = AuthWay.Type.EMAIL
            )
            sendCodeToWay(authWay = authWay)
        }
    }

    private suspend fun sendCodeToWay(authWay: AuthWay): SendCodeUIModel {
        // Failures from the use case end as SendCodeUIModel.UnknownError instead of propagating to
        // the caller.
        return exceptionHandler.runSafe {
            val result = startAuthProcess(authWay = authWay)
            // Only NO_VALID is treated as a bad custom server; every other result, success or
            // failure, is mapped through toUI.
            if (result != AuthProcessResult.Failure.NO_VALID) {
                result.toUI(authWay = authWay)
            } else {
                // Reads the current server again here instead of reusing authWay.server.
                SendCodeUIModel.InvalidCustomServer(
                    customServerName = getCustomServerNameUseCase(getCustomServerUseCase().value as Server.Custom)
                )
            }
        }
            .onErrorValue(SendCodeUIModel.UnknownError)
    }

    fun getCustomServerName(server: Server.Custom): String {
        return getCustomServerNameUseCase(server)
    }

    suspend fun resetCustomServerToDefault() {
        resetCustomServerUseCase()
    }
}
