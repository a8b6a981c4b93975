/*
 * Declares the suspend operations the auth-way use cases call to read, add and confirm
 * authentication ways.
 */
package com.selvevik.domain.auth.ways

import com.selvevik.domain.auth.entity.AuthWay
import com.selvevik.domain.auth.entity.ConfirmStateResult
import com.selvevik.domain.auth.entity.HavePhoneAuthWaysResult
import com.selvevik.domain.auth.entity.VerifyConfirmationCodeResult

interface AuthWaysRepository {

    /**
     * The nullable result lets implementations report that no main way exists.
     */
    suspend fun getMainAuthWay(): AuthWay?

    suspend fun havePhoneAuthWays(): HavePhoneAuthWaysResult

    suspend fun addAuthWay(authMethod: AuthWay): ConfirmStateResult

    /**
     * Takes the same AuthWay type that addAuthWay receives, together with the code to check.
     */
    suspend fun verifyConfirmationCode(
        authMethod: AuthWay,
        verificationCode: String
    ): VerifyConfirmationCodeResult
}
