/*
 * Drives an account-entry screen that starts phone or email sign-in, with or without an invitation
 * code, against the currently selected server. Each public send method builds an AuthWay from the
 * server's current value and hands the matching auth call, as a lambda, to a private phone or
 * email helper. The helper rejects blank input at once; otherwise it shows a progress dialog, runs
 * the call through the exception handler, maps the outcome to a SendCodeUIModel and then closes
 * the dialog. The server and the selected country code are exposed as streams for the view.
 */
package com.selvevik.featureauthworkspace.presentation.account.input.invite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.auth.entity.AuthProcessResult
import com.selvevik.domain.auth.entity.AuthWay
import com.selvevik.domain.auth.usecase.StartAuthProcessUseCase
import com.selvevik.domain.auth.usecase.StartInviteAuthProcessUseCase
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.select.country.usecase.GetSelectedCountryCodeUseCase
import com.selvevik.domain.server.config.usecase.GetCustomServerNameUseCase
import com.selvevik.domain.server.config.usecase.GetCustomServerUseCase
import com.selvevik.domain.server.config.usecase.ResetCustomServerUseCase
import com.selvevik.shareui.utils.EmojiMapper
import com.selvevik.ui.auth.mapper.toUI
import com.selvevik.ui.auth.model.CountryCodeUIModel
import com.selvevik.ui.auth.model.SendCodeUIModel
import com.selvevik.ui.common.asStableFlowable
import com.selvevik.ui.navigation.router.DialogRouter
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.rx2.asFlowable
import toothpick.InjectConstructor

@InjectConstructor
internal class InviteAccountInputViewModel(
    getSelectedCountryCodeUseCase: GetSelectedCountryCodeUseCase,
    private val startAuthProcess: StartAuthProcessUseCase,
    private val startInviteAuthProcess: StartInviteAuthProcessUseCase,
    private val dialogRouter: DialogRouter,
    private val exceptionHandler: ExceptionHandler,
    private val getCustomServerUseCase: GetCustomServerUseCase,
    private val getCustomServerNameUseCase: GetCustomServerNameUseCase,
    private val resetCustomServerUseCase: ResetCustomServerUseCase
) : ViewModel() {

    /**
     * Shared as state only while collected, starting from null; filterNotNull hides that initial
     * null so collectors see only real server values, and upstream errors go through catchAll with
     * the exception handler.
     */
    val server = getCustomServerUseCase()
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()

    /**
     * Turns the selected country code into a UI model, deriving the flag emoji from the region
     * code, and exposes it as an Rx Flowable for the view.
     */
    val loadCountryCode = getSelectedCountryCodeUseCase()
        .asFlowable()
        .map { countryCode ->
            CountryCodeUIModel(
                countryFlag = EmojiMapper.toFlagEmoji(countryCode.regionCode),
                countryCode = countryCode.countryCode,
                regionCode = countryCode.regionCode
            )
        }
        .asStableFlowable()

    suspend fun sendCodeToPhone(phone: String, countryCode: String): SendCodeUIModel {
        // The server is read from the flow's current value at call time; the auth value is the
        // plain concatenation, so "+47" and "12345678" give "+4712345678".
        val authWay = AuthWay(
            server = getCustomServerUseCase().value,
            value = countryCode + phone,
            type = AuthWay.Type.PHONE
        )

        return sendCodeToPhone(phone, authWay) {
            startAuthProcess(authWay)
        }
    }

    suspend fun sendInviteCodeToPhone(phone: String, countryCode: String, invitationCode: String): SendCodeUIModel {
        val authWay = AuthWay(
            server = getCustomServerUseCase().value,
            value = countryCode + phone,
            type = AuthWay.Type.PHONE
        )

        return sendCodeToPhone(phone, authWay) {
            startInviteAuthProcess(authWay, invitationCode)
        }
    }

    /**
     * The blank check comes before any dialog, so an empty phone returns EmptyPhone without
     * showing progress.
     */
    private suspend fun sendCodeToPhone(
        phone: String,
        authWay: AuthWay,
        action: suspend () -> AuthProcessResult
    ): SendCodeUIModel = if (phone.isBlank()) {
        SendCodeUIModel.EmptyPhone
    } else {
        dialogRouter.showProgressDialog()

        val result = exceptionHandler.runSafe {
            val result = action()
            // NO_VALID is reported as an invalid custom server with its display name; the cast
            // expects a custom server to be selected whenever this result comes back.
            if (result == AuthProcessResult.Failure.NO_VALID) {
                val server = getCustomServerUseCase().value as Server.Custom
                val serverName = getCustomServerNameUseCase(server)
                SendCodeUIModel.InvalidCustomServer(serverName)
            } else {
                result.toUI(authWay)
            }
        }

        // Any error captured by runSafe, including one from the name lookup, becomes UnknownError.
        val uiModel = result.onErrorValue(defaultValue = SendCodeUIModel.UnknownError)

        // Closed only after mapping, so the dialog stays up through the auth call and the
        // server-name lookup.
        dialogRouter.closeDialog()
        uiModel
    }

    /**
     * The email is passed as the auth value unchanged, unlike phone numbers, which get the country
     * code prefixed.
     */
    suspend fun sendInviteCodeToEmail(email: String, invitationCode: String): SendCodeUIModel {
        val authWay = AuthWay(
            server = getCustomServerUseCase().value,
            value = email,
            type = AuthWay.Type.EMAIL
        )

        return sendCodeToEmail(email, authWay) {
            startInviteAuthProcess(authWay, invitationCode)
        }
    }

    suspend fun sendCodeToEmail(
        email: String
    ): SendCodeUIModel {
        val authWay = AuthWay(
            server = getCustomServerUseCase().value,
            value = email,
            type = AuthWay.Type.EMAIL
        )

        return sendCodeToEmail(email, authWay) {
            startAuthProcess(authWay)
        }
    }

    /**
     * Same flow as the phone helper, but a blank email returns EmptyEmail before the dialog is
     * shown.
     */
    private suspend fun sendCodeToEmail(
        email: String,
        authWay: AuthWay,
        action: suspend () -> AuthProcessResult
    ): SendCodeUIModel = if (email.isBlank()) {
        SendCodeUIModel.EmptyEmail
    } else {
        dialogRouter.showProgressDialog()

        val result = exceptionHandler.runSafe {
            val result = action()

            if (result == AuthProcessResult.Failure.NO_VALID) {
                val server = getCustomServerUseCase().value as Server.Custom
                val serverName = getCustomServerNameUseCase(server)
                SendCodeUIModel.InvalidCustomServer(serverName)
            } else {
                result.toUI(authWay)
            }
        }

        val uiModel = result.onErrorValue(defaultValue = SendCodeUIModel.UnknownError)

        dialogRouter.closeDialog()
        uiModel
    }

    /**
     * Direct passthrough so the view can show a custom server's name.
     */
    fun getCustomServerName(server: Server.Custom): String {
        return getCustomServerNameUseCase(server)
    }

    /**
     * Suspends until the reset use case finishes; the server flow then supplies whatever value it
     * emits next.
     */
    suspend fun resetCustomServerToDefault() {
        resetCustomServerUseCase()
    }
}
