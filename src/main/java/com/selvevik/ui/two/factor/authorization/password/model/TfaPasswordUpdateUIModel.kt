package com.selvevik.ui.two.factor.authorization.password.model

/**
 * Действия после обновления пароля
 */
enum class TfaPasswordUpdateUIModel {
    /** Пароль успешно изменен **/
    SUCCESS,

    /** Неверный пароль устройства **/
    WRONG_PASSWORD,

    /** Необходимо ввести пароль **/
    EMPTY_PASSWORD,

    /** Нет соединения с интернетом **/
    NO_CONNECTION,

    /** Неизвестная ошибка **/
    UNKNOWN_ERROR
}
