/*
 * Stand-in server, account area's 2FA for a signed-in account (TfaControllerApi): turned on with a password
 * and a recovery email confirmed by a code, the password checked or changed, the email changed, the password
 * recovered or 2FA turned off by a code sent to the recovery email (codes in the stand-in's log). Sign-in
 * (Auth.kt) then asks for the password.
 */
package messengerserver

import com.selvevik.common.exception.RequestExceptionType
import com.selvevik.network.api.models.CheckTFARequest
import com.selvevik.network.api.models.DisableTFAByCodeRequest
import com.selvevik.network.api.models.DisableTFARequest
import com.selvevik.network.api.models.SaveTFARequest
import com.selvevik.network.api.models.SendRecoveryEmailRequest
import com.selvevik.network.api.models.SendUpdateEmailCodeRequest
import com.selvevik.network.api.models.SentSignInCode
import com.selvevik.network.api.models.SignedInCheckTfaRecoveryCodeRequest
import com.selvevik.network.api.models.SignedInRecoverTfaRequest
import com.selvevik.network.api.models.TFARecoveryResponse
import com.selvevik.network.api.models.UpdateTFACodeRequest
import com.selvevik.network.api.models.UpdateTFAEmailRequest

class Tfa(private val store: Store) {

    /** The email code each user was sent last: for the email being set up, changed to, or recovered by. */
    private val codes = HashMap<Long, Account.SentCode>()

    /** Wrong passwords in a row per user. */
    private val failures = HashMap<Long, Int>()

    // Turning 2FA on: a code to the recovery email, then the password with that code.

    fun sendRecoveryEmailCode(request: SendRecoveryEmailRequest) = sendCode(caller().user, request.recoveryEmail, "2FA email code")

    fun resendRecoveryEmailCode(request: SendRecoveryEmailRequest) = sendRecoveryEmailCode(request)

    fun save(request: SaveTFARequest) {
        val user = caller().user
        if (request.tfaCode.isEmpty()) throw ServerError(400, RequestExceptionType.REQUIRED_FIELD_BLANK)
        if (request.recoveryEmail.isNotEmpty()) verify(user, request.recoveryEmail, request.verificationCode)
        user.tfaPassword = request.tfaCode
        user.recoveryEmail = request.recoveryEmail.ifEmpty { null }
        changed(user)
    }

    // With the password.

    fun check(request: CheckTFARequest) = checkPassword(caller().user, request.tfaCode)

    fun updateTfaCode(request: UpdateTFACodeRequest) {
        val user = caller().user
        checkPassword(user, request.oldTFACode)
        if (request.newTFACode.isEmpty()) throw ServerError(400, RequestExceptionType.REQUIRED_FIELD_BLANK)
        user.tfaPassword = request.newTFACode
    }

    fun sendUpdateEmailCode(request: SendUpdateEmailCodeRequest): TFARecoveryResponse {
        val user = caller().user
        checkPassword(user, request.tfaCode)
        return sendCode(user, request.email, "2FA new recovery email code")
    }

    fun resendUpdateEmailCode(request: SendUpdateEmailCodeRequest) = sendUpdateEmailCode(request)

    fun updateTfaEmail(request: UpdateTFAEmailRequest) {
        val user = caller().user
        checkPassword(user, request.tfaCode)
        verify(user, request.newRecoveryEmail, request.verificationCode)
        user.recoveryEmail = request.newRecoveryEmail
    }

    fun disableTfaByCode(request: DisableTFAByCodeRequest) {
        val user = caller().user
        checkPassword(user, request.code)
        disableFor(user)
    }

    // With a code sent to the recovery email: a new password, or 2FA off.

    fun recovery(): TFARecoveryResponse {
        val user = caller().user
        val email = user.recoveryEmail?.takeIf { user.tfaPassword != null } ?: throw ServerError(400, RequestExceptionType.TFA_DOES_NOT_EXIST)
        return sendCode(user, email, "2FA recovery code")
    }

    fun resendRecoveryCode() = recovery()

    fun checkTfaRecoveryCode1(request: SignedInCheckTfaRecoveryCodeRequest) {
        val user = caller().user
        codes[user.id]?.verify(request.verificationCode, RequestExceptionType.TOO_MANY_TFA_ATTEMPTS)
            ?: throw ServerError(400, RequestExceptionType.VERIFICATION_CODE_EXPIRED)
    }

    fun recoverTfaCode(request: SignedInRecoverTfaRequest) {
        val user = caller().user
        verify(user, user.recoveryEmail.orEmpty(), request.verificationCode)
        if (request.newTFACode.isEmpty()) throw ServerError(400, RequestExceptionType.REQUIRED_FIELD_BLANK)
        user.tfaPassword = request.newTFACode
        failures.remove(user.id)
    }

    fun disable(request: DisableTFARequest) {
        val user = caller().user
        verify(user, user.recoveryEmail.orEmpty(), request.code)
        disableFor(user)
    }

    private fun sendCode(user: User, email: String, what: String): TFARecoveryResponse {
        if (!email.contains('@')) throw ServerError(400, RequestExceptionType.EMAIL_INVALID)
        val sent = Account.SentCode(email)
        codes[user.id] = sent
        MessengerServer.log("EMAIL to $email: $what ${sent.code}")
        return TFARecoveryResponse(email, SentSignInCode(attempts = Auth.MAX_ATTEMPTS, nextAttemptIn = Account.RESEND_AFTER_S, isSent = true))
    }

    /** Checks the code sent last to [email]; a right one is used up. */
    private fun verify(user: User, email: String, code: String) {
        val sent = codes[user.id]?.takeIf { it.target == email } ?: throw ServerError(400, RequestExceptionType.VERIFICATION_CODE_EXPIRED)
        sent.verify(code, RequestExceptionType.TOO_MANY_TFA_ATTEMPTS)
        codes.remove(user.id)
    }

    private fun checkPassword(user: User, password: String) {
        val expected = user.tfaPassword ?: throw ServerError(400, RequestExceptionType.TFA_DOES_NOT_EXIST)
        if ((failures[user.id] ?: 0) >= Auth.MAX_ATTEMPTS) throw ServerError(400, RequestExceptionType.TOO_MANY_TFA_ATTEMPTS)
        if (password != expected) {
            failures[user.id] = (failures[user.id] ?: 0) + 1
            throw ServerError(400, RequestExceptionType.TFA_CODE_NOT_EQUALS)
        }
        failures.remove(user.id)
    }

    private fun disableFor(user: User) {
        user.tfaPassword = null
        user.recoveryEmail = null
        changed(user)
    }

    private fun changed(user: User) {
        MessengerServer.log("2FA of user ${user.id} ${if (user.tfaPassword != null) "on" else "off"}")
        store.account.profileChanged(user)
    }
}
