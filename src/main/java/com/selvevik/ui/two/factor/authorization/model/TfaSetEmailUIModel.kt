package com.selvevik.ui.two.factor.authorization.model

/** UI state для экрана установки/обновления почты. */
sealed class TfaSetEmailUIModel {

    /**
     * Открыть экран ввода кода двухфакторки.
     *
     * @param tfaCode код двухфакторки.
     * @param ttl время жизни кода.
     */
    data class OpenTfaVerifyCode(
        val tfaCode: String,
        val ttl: Long,
    ) : TfaSetEmailUIModel()

    /**
     * The trimmed input does not match the email pattern.
     */
    object InvalidEmail : TfaSetEmailUIModel()

    /**
     * The input is blank.
     */
    object EmptyEmail : TfaSetEmailUIModel()

    /**
     * Sending failed with CONNECTION_PROBLEM.
     */
    object NoConnection : TfaSetEmailUIModel()

    /**
     * Fallback for every other outcome.
     */
    object UnknownError : TfaSetEmailUIModel()

}
