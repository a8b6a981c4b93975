/*
 * Wraps the two-factor authorization endpoints of TfaControllerApi behind the domain repository,
 * so callers get a result value instead of handling exceptions. Each method switches to
 * Dispatchers.IO, builds one request model, calls one endpoint and returns Success. Calls that
 * answer with process data pass it through mapToTfaProcess first. Known domain exceptions become
 * specific Failure values, network exceptions become CONNECTION_PROBLEM, and any other throwable
 * is rethrown to the caller. The class holds no state beyond the injected api, so it puts no order
 * on calls between its methods.
 */
package com.selvevik.data.two.factor.authorization

import com.selvevik.common.exception.TfaCodeNotEqualsException
import com.selvevik.common.exception.TooManyTfaAttemptsException
import com.selvevik.common.exception.VerificationCodeExpiredException
import com.selvevik.common.exception.VerificationCodeInvalidException
import com.selvevik.data.two.factor.authorization.mapper.mapToTfaProcess
import com.selvevik.domain.two.factor.authorization.TwoFactorAuthorizationRepository
import com.selvevik.domain.two.factor.authorization.entity.TfaCodeResult
import com.selvevik.domain.two.factor.authorization.entity.TfaPasswordResult
import com.selvevik.domain.two.factor.authorization.entity.TfaProcessResult
import com.selvevik.network.api.apis.TfaControllerApi
import com.selvevik.network.api.models.CheckTFARequest
import com.selvevik.network.api.models.DisableTFAByCodeRequest
import com.selvevik.network.api.models.DisableTFARequest
import com.selvevik.network.api.models.SaveTFARequest
import com.selvevik.network.api.models.SendRecoveryEmailRequest
import com.selvevik.network.api.models.SendUpdateEmailCodeRequest
import com.selvevik.network.api.models.SignedInCheckTfaRecoveryCodeRequest
import com.selvevik.network.api.models.SignedInRecoverTfaRequest
import com.selvevik.network.api.models.UpdateTFACodeRequest
import com.selvevik.network.api.models.UpdateTFAEmailRequest
import com.selvevik.network.ktx.isNetworkException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import toothpick.InjectConstructor

/**
 * Toothpick builds this through its constructor, and the generated API client is its only
 * dependency.
 */
@InjectConstructor
internal class TwoFactorAuthorizationRepositoryImpl(
    private val api: TfaControllerApi,
) : TwoFactorAuthorizationRepository {

    /**
     * Asks the server to email a code to the given recovery address and returns the process data
     * from the response. A null address is sent as an empty string, so the server decides how a
     * missing email is handled.
     */
    override suspend fun sendCode(recoveryEmail: String?): TfaProcessResult {
        // withContext runs the blocking API call on the IO dispatcher and suspends the caller
        // until it finishes, so callers on the main thread are not blocked.
        return withContext(Dispatchers.IO) {
            try {
                val result = api.sendRecoveryEmailCode(
                    SendRecoveryEmailRequest(
                        recoveryEmail = recoveryEmail.orEmpty()
                    )
                )

                // Converts the network response model into the domain process object that Success
                // carries.
                val tfaProcess = result.mapToTfaProcess()

                // Becomes the value of the try expression and therefore of withContext.
                TfaProcessResult.Success(tfaProcess)
            } catch (throwable: Throwable) {
                // Only failures that isNetworkException recognizes become a result. Because
                // Throwable is caught, a CancellationException also reaches this check, and the
                // else branch rethrows it along with every other unmatched error.
                if (throwable.isNetworkException()) {
                    TfaProcessResult.Failure.CONNECTION_PROBLEM
                } else {
                    throw throwable
                }
            }
        }
    }

    /**
     * Follows the same flow and sends the same request body as sendCode, but calls the resend
     * endpoint. The process data returned may differ from the first send.
     */
    override suspend fun resendCode(recoveryEmail: String?): TfaProcessResult {
        return withContext(Dispatchers.IO) {
            try {
                val result = api.resendRecoveryEmailCode(
                    SendRecoveryEmailRequest(
                        recoveryEmail = recoveryEmail.orEmpty()
                    )
                )

                val tfaProcess = result.mapToTfaProcess()

                TfaProcessResult.Success(tfaProcess)
            } catch (throwable: Throwable) {
                if (throwable.isNetworkException()) {
                    TfaProcessResult.Failure.CONNECTION_PROBLEM
                } else {
                    throw throwable
                }
            }
        }
    }

    /**
     * Saves a new two-factor code together with the emailed verification code and the recovery
     * email. The endpoint's return value is not read, so only success or the kind of failure comes
     * back.
     */
    override suspend fun enableTfa(
        recoveryEmail: String?,
        tfaCode: String,
        verificationCode: String,
    ): TfaCodeResult {
        return withContext(Dispatchers.IO) {
            try {
                // A missing recovery email is sent empty.
                api.save(
                    SaveTFARequest(
                        recoveryEmail = recoveryEmail.orEmpty(),
                        tfaCode = tfaCode,
                        verificationCode = verificationCode
                    )
                )

                // Reaching this line means api.save returned without throwing.
                TfaCodeResult.Success
            } catch (e: VerificationCodeExpiredException) {
                TfaCodeResult.Failure.VERIFICATION_CODE_EXPIRED
            } catch (e: VerificationCodeInvalidException) {
                TfaCodeResult.Failure.VERIFICATION_CODE_INVALID
            } catch (e: TooManyTfaAttemptsException) {
                TfaCodeResult.Failure.TOO_MANY_ATTEMPTS
            } catch (throwable: Throwable) {
                // If the error is not a network problem and not one of the three mapped exceptions
                // above, the caller receives the original exception.
                if (throwable.isNetworkException()) {
                    TfaCodeResult.Failure.CONNECTION_PROBLEM
                } else {
                    throw throwable
                }
            }
        }
    }

    /**
     * Requests a verification code for changing the recovery email, sending the current two-factor
     * code with the request. A null email is sent as an empty string.
     */
    override suspend fun sendCodeForUpdateEmail(
        email: String?,
        tfaCode: String
    ): TfaProcessResult {
        return withContext(Dispatchers.IO) {
            try {
                val result = api.sendUpdateEmailCode(
                    SendUpdateEmailCodeRequest(
                        tfaCode = tfaCode,
                        email = email.orEmpty()
                    )
                )

                val tfaProcess = result.mapToTfaProcess()

                // The process data from the update-email endpoint goes through the same mapper as
                // the recovery-email sends, so all of them produce the same domain type.
                TfaProcessResult.Success(tfaProcess)
            } catch (throwable: Throwable) {
                if (throwable.isNetworkException()) {
                    TfaProcessResult.Failure.CONNECTION_PROBLEM
                } else {
                    throw throwable
                }
            }
        }
    }

    /**
     * Sends the same request as sendCodeForUpdateEmail, but to the resend endpoint.
     */
    override suspend fun resendCodeForUpdateEmail(
        email: String?,
        tfaCode: String
    ): TfaProcessResult {
        return withContext(Dispatchers.IO) {
            try {
                val result = api.resendUpdateEmailCode(
                    SendUpdateEmailCodeRequest(
                        tfaCode = tfaCode,
                        email = email.orEmpty()
                    )
                )

                val tfaProcess = result.mapToTfaProcess()

                TfaProcessResult.Success(tfaProcess)
            } catch (throwable: Throwable) {
                if (throwable.isNetworkException()) {
                    TfaProcessResult.Failure.CONNECTION_PROBLEM
                } else {
                    throw throwable
                }
            }
        }
    }

    /**
     * Takes no argument and sends no caller data, so the address the code goes to comes from state
     * held by the server, not from this method.
     */
    override suspend fun sendCodeToRecoveryEmail(): TfaProcessResult {
        return withContext(Dispatchers.IO) {
            try {
                val result = api.recovery()

                val tfaProcess = result.mapToTfaProcess()

                TfaProcessResult.Success(tfaProcess)
            } catch (throwable: Throwable) {
                if (throwable.isNetworkException()) {
                    TfaProcessResult.Failure.CONNECTION_PROBLEM
                } else {
                    throw throwable
                }
            }
        }
    }

    /**
     * Calls the resend endpoint that matches sendCodeToRecoveryEmail. Its result is mapped in the
     * same way.
     */
    override suspend fun resendCodeToRecoveryEmail(): TfaProcessResult {
        return withContext(Dispatchers.IO) {
            try {
                val result = api.resendRecoveryCode()

                val tfaProcess = result.mapToTfaProcess()

                TfaProcessResult.Success(tfaProcess)
            } catch (throwable: Throwable) {
                if (throwable.isNetworkException()) {
                    TfaProcessResult.Failure.CONNECTION_PROBLEM
                } else {
                    throw throwable
                }
            }
        }
    }


    /**
     * Unlike enableTfa, the two-factor code may be null here; like the new email, it is then sent
     * as an empty string. The failures mapped are the same three as in enableTfa.
     */
    override suspend fun updateEmail(
        newRecoveryEmail: String?,
        tfaCode: String?,
        verificationCode: String,
    ): TfaCodeResult {
        return withContext(Dispatchers.IO) {
            try {
                api.updateTfaEmail(
                    UpdateTFAEmailRequest(
                        newRecoveryEmail = newRecoveryEmail.orEmpty(),
                        tfaCode = tfaCode.orEmpty(),
                        verificationCode = verificationCode
                    )
                )

                TfaCodeResult.Success
            } catch (e: VerificationCodeExpiredException) {
                TfaCodeResult.Failure.VERIFICATION_CODE_EXPIRED
            } catch (e: VerificationCodeInvalidException) {
                TfaCodeResult.Failure.VERIFICATION_CODE_INVALID
            } catch (e: TooManyTfaAttemptsException) {
                TfaCodeResult.Failure.TOO_MANY_ATTEMPTS
            } catch (throwable: Throwable) {
                if (throwable.isNetworkException()) {
                    TfaCodeResult.Failure.CONNECTION_PROBLEM
                } else {
                    throw throwable
                }
            }
        }
    }

    /**
     * Replaces the old two-factor code with a new one. Only an expired verification code gets its
     * own failure here. Other exceptions, such as TfaCodeNotEqualsException or
     * TooManyTfaAttemptsException, have no clause in this method and reach the caller unless
     * isNetworkException matches them.
     */
    override suspend fun updateTfaCode(
        oldTfaCode: String,
        newTfaCode: String
    ): TfaPasswordResult {
        return withContext(Dispatchers.IO) {
            try {
                api.updateTfaCode(
                    UpdateTFACodeRequest(
                        oldTFACode = oldTfaCode,
                        newTFACode = newTfaCode
                    )
                )

                TfaPasswordResult.Success
            } catch (e: VerificationCodeExpiredException) {
                // Mapped to the password result's EXPIRED_VERIFICATION_CODE, which is a different
                // enum from TfaCodeResult's VERIFICATION_CODE_EXPIRED.
                TfaPasswordResult.Failure.EXPIRED_VERIFICATION_CODE
            } catch (throwable: Throwable) {
                if (throwable.isNetworkException()) {
                    TfaPasswordResult.Failure.CONNECTION_PROBLEM
                } else {
                    throw throwable
                }
            }
        }
    }

    /**
     * Sets a new two-factor code using an emailed verification code instead of the old code.
     * Expiry and the attempt limit are mapped to TfaPasswordResult failures; an invalid code has
     * no clause here.
     */
    override suspend fun recoverTfaCode(
        verificationCode: String,
        newTfaCode: String
    ): TfaPasswordResult {
        return withContext(Dispatchers.IO) {
            try {
                api.recoverTfaCode(
                    SignedInRecoverTfaRequest(
                        verificationCode = verificationCode,
                        newTFACode = newTfaCode
                    )
                )

                TfaPasswordResult.Success
            } catch (e: VerificationCodeExpiredException) {
                TfaPasswordResult.Failure.EXPIRED_VERIFICATION_CODE
            } catch (e: TooManyTfaAttemptsException) {
                TfaPasswordResult.Failure.TOO_MANY_ATTEMPTS
            } catch (throwable: Throwable) {
                if (throwable.isNetworkException()) {
                    TfaPasswordResult.Failure.CONNECTION_PROBLEM
                } else {
                    throw throwable
                }
            }
        }
    }

    /**
     * Checks an entered two-factor code. The server signals a mismatch with
     * TfaCodeNotEqualsException, which this method reports as NOT_EQUAL_PASSWORD.
     */
    override suspend fun checkTfaCode(tfaCode: String): TfaPasswordResult {
        return withContext(Dispatchers.IO) {
            try {
                api.check(
                    CheckTFARequest(
                        tfaCode = tfaCode
                    )
                )

                TfaPasswordResult.Success
            } catch (e: TfaCodeNotEqualsException) {
                TfaPasswordResult.Failure.NOT_EQUAL_PASSWORD
            } catch (e: TooManyTfaAttemptsException) {
                TfaPasswordResult.Failure.TOO_MANY_ATTEMPTS
            } catch (throwable: Throwable) {
                if (throwable.isNetworkException()) {
                    TfaPasswordResult.Failure.CONNECTION_PROBLEM
                } else {
                    throw throwable
                }
            }
        }
    }

    /**
     * Validates a recovery verification code through the checkTfaRecoveryCode1 endpoint. It maps
     * the same three TfaCodeResult failures as enableTfa and updateEmail.
     */
    override suspend fun checkRecoveryVerificationCode(verificationCode: String): TfaCodeResult {
        return withContext(Dispatchers.IO) {
            try {
                api.checkTfaRecoveryCode1(
                    SignedInCheckTfaRecoveryCodeRequest(
                        verificationCode = verificationCode
                    )
                )

                TfaCodeResult.Success
            } catch (e: VerificationCodeExpiredException) {
                TfaCodeResult.Failure.VERIFICATION_CODE_EXPIRED
            } catch (e: VerificationCodeInvalidException) {
                TfaCodeResult.Failure.VERIFICATION_CODE_INVALID
            } catch (e: TooManyTfaAttemptsException) {
                TfaCodeResult.Failure.TOO_MANY_ATTEMPTS
            } catch (throwable: Throwable) {
                if (throwable.isNetworkException()) {
                    TfaCodeResult.Failure.CONNECTION_PROBLEM
                } else {
                    throw throwable
                }
            }
        }
    }

    /**
     * Turns two-factor authorization off using an emailed verification code, sent in the request's
     * code field.
     */
    override suspend fun disableTfaViaVerificationCode(verificationCode: String): TfaCodeResult {
        return withContext(Dispatchers.IO) {
            try {
                api.disable(
                    DisableTFARequest(
                        code = verificationCode
                    )
                )

                TfaCodeResult.Success
            } catch (e: VerificationCodeExpiredException) {
                TfaCodeResult.Failure.VERIFICATION_CODE_EXPIRED
            } catch (e: VerificationCodeInvalidException) {
                TfaCodeResult.Failure.VERIFICATION_CODE_INVALID
            } catch (e: TooManyTfaAttemptsException) {
                TfaCodeResult.Failure.TOO_MANY_ATTEMPTS
            } catch (throwable: Throwable) {
                if (throwable.isNetworkException()) {
                    TfaCodeResult.Failure.CONNECTION_PROBLEM
                } else {
                    throw throwable
                }
            }
        }
    }

    /**
     * Turns two-factor authorization off using the two-factor code itself. Among the methods
     * returning TfaPasswordResult, it maps the most failures: mismatch, expiry and the attempt
     * limit.
     */
    override suspend fun disableTfaViaTfaCode(tfaCode: String): TfaPasswordResult {
        return withContext(Dispatchers.IO) {
            try {
                api.disableTfaByCode(
                    DisableTFAByCodeRequest(
                        code = tfaCode
                    )
                )

                TfaPasswordResult.Success
            } catch (e: TfaCodeNotEqualsException) {
                // The mismatch clause comes first, but since these exception types are distinct,
                // their order among themselves does not change which clause matches; only the
                // Throwable clause must stay last.
                TfaPasswordResult.Failure.NOT_EQUAL_PASSWORD
            } catch (e: VerificationCodeExpiredException) {
                TfaPasswordResult.Failure.EXPIRED_VERIFICATION_CODE
            } catch (e: TooManyTfaAttemptsException) {
                TfaPasswordResult.Failure.TOO_MANY_ATTEMPTS
            } catch (throwable: Throwable) {
                if (throwable.isNetworkException()) {
                    TfaPasswordResult.Failure.CONNECTION_PROBLEM
                } else {
                    throw throwable
                }
            }
        }
    }
}
