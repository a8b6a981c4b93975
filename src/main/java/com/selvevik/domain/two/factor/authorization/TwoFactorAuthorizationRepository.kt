/*
 * Declares the two-factor authorization operations: checking, enabling, disabling, recovering and
 * updating the code and the recovery email. Each is a suspend call that returns a result object.
 * Every send or resend call returns TfaProcessResult.
 */
package com.selvevik.domain.two.factor.authorization

import com.selvevik.domain.two.factor.authorization.entity.TfaCodeResult
import com.selvevik.domain.two.factor.authorization.entity.TfaPasswordResult
import com.selvevik.domain.two.factor.authorization.entity.TfaProcessResult

interface TwoFactorAuthorizationRepository {

    suspend fun checkTfaCode(tfaCode: String): TfaPasswordResult

    suspend fun checkRecoveryVerificationCode(verificationCode: String): TfaCodeResult

    suspend fun disableTfaViaTfaCode(tfaCode: String): TfaPasswordResult

    suspend fun disableTfaViaVerificationCode(verificationCode: String): TfaCodeResult

    /**
     * recoveryEmail is nullable here, as it is in resendCode and enableTfa.
     */
    suspend fun sendCode(recoveryEmail: String?): TfaProcessResult

    /**
     * Needs the new tfaCode and a verificationCode together in one call.
     */
    suspend fun enableTfa(recoveryEmail: String?, tfaCode: String, verificationCode: String): TfaCodeResult

    suspend fun resendCode(recoveryEmail: String?): TfaProcessResult

    suspend fun recoverTfaCode(verificationCode: String, newTfaCode: String): TfaPasswordResult

    suspend fun updateTfaCode(oldTfaCode: String, newTfaCode: String): TfaPasswordResult

    /**
     * tfaCode may be null here, whereas sendCodeForUpdateEmail requires one.
     */
    suspend fun updateEmail(newRecoveryEmail: String?, tfaCode: String?, verificationCode: String): TfaCodeResult

    suspend fun sendCodeForUpdateEmail(email: String?, tfaCode: String): TfaProcessResult

    suspend fun sendCodeToRecoveryEmail(): TfaProcessResult

    suspend fun resendCodeForUpdateEmail(email: String?, tfaCode: String): TfaProcessResult

    suspend fun resendCodeToRecoveryEmail(): TfaProcessResult
}
