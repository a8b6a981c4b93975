package com.selvevik.ui.two.factor.authorization.password.model

/**
 * Действия после отправки кода для подтверждения смены пароля
 */
enum class TfaPasswordRecoveryUIModel {
    /** Пароль успешно сменен **/
    SUCCESS,

    /** Истекло время подтверждения, необходимо отправить код еще раз **/
    EXPIRED_CODE,

    /** Некорректный или отсутствующий код подтверждения **/
    INVALID_CODE,

    /** Неверный пароль устройства **/
    WRONG_PASSWORD,

    /** Необходимо ввести пароль **/
    EMPTY_PASSWORD,

    /** Превышено количество попыток **/
    TOO_MANY_ATTEMPTS,

    /** Проблема с интернет соединением **/
    NO_CONNECTION,

    /** Неизвестная ошибка **/
    UNKNOWN_ERROR
}
