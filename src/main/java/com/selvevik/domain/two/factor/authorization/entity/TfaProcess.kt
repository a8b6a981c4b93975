/*
 * Pairs a confirmation code with the recovery email it belongs to.
 */
package com.selvevik.domain.two.factor.authorization.entity

data class TfaProcess(
    val code: ConfirmCode,
    val recoveryEmail: String
)
