/*
 * Result of sending a code for an email update: a TfaProcess on success, or
 * ExternalUserUpdateRestricted.
 */
package com.selvevik.domain.two.factor.authorization.entity

sealed class SendCodeForUpdateEmailResult {
    data class Success(val tfaProcess: TfaProcess) : SendCodeForUpdateEmailResult()
    object ExternalUserUpdateRestricted : SendCodeForUpdateEmailResult()
}
