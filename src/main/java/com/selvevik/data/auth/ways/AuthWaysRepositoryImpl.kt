/*
 * Adds and confirms extra sign-in methods (phone or email) through the account API, checks whether
 * the account already has a phone sign-in, and reads the main sign-in method from the local DAO.
 * addAuthWay starts the server flow and returns the confirm-code state. verifyConfirmationCode
 * then submits the code the user entered and, only if the server accepts it, saves the method
 * locally. Network calls run on Dispatchers.IO. Known domain exceptions become typed failures,
 * network errors become CONNECTION_PROBLEM, and every other error is rethrown. getMainAuthWay
 * needs a main row already stored for the current account id.
 */
package com.selvevik.data.auth.ways

import com.selvevik.common.AppInfo
import com.selvevik.common.exception.CannotAddAuthWayException
import com.selvevik.common.exception.EmailInvalidException
import com.selvevik.common.exception.PhoneCodeInvalidException
import com.selvevik.common.exception.PhoneNumberInvalidException
import com.selvevik.common.exception.RegistrationClosedException
import com.selvevik.common.exception.TooManyAttemptsException
import com.selvevik.common.exception.VerificationCodeExpiredException
import com.selvevik.common.exception.VerificationCodeInvalidException
import com.selvevik.data.auth.mapAuthWay
import com.selvevik.data.auth.mapConfirmCode
import com.selvevik.data.db.app.dao.AuthWayDao
import com.selvevik.data.db.app.dto.AuthWayDto
import com.selvevik.data.db.app.dto.AuthWayTypeDto
import com.selvevik.domain.auth.entity.AuthWay
import com.selvevik.domain.auth.entity.ConfirmStateResult
import com.selvevik.domain.auth.entity.HavePhoneAuthWaysResult
import com.selvevik.domain.auth.entity.VerifyConfirmationCodeResult
import com.selvevik.domain.auth.ways.AuthWaysRepository
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.apis.AccountControllerApi
import com.selvevik.network.api.models.AddSignInTypeRequest
import com.selvevik.network.api.models.ConfirmCodeRequest
import com.selvevik.network.api.models.SignInTypeByUserId
import com.selvevik.network.ktx.isNetworkException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
class AuthWaysRepositoryImpl(
    private val authWayDao: AuthWayDao,
    private val accountControllerApi: AccountControllerApi,
    private val environment: Environment,
    private val appInfo: AppInfo
) : AuthWaysRepository {

    /**
     * The request carries the device id, the mapped way and the language code of realLanguage, and
     * the response goes through mapConfirmCode into Success. The specific catches must stay above
     * the Throwable catch, or they would never be reached.
     */
    override suspend fun addAuthWay(authMethod: AuthWay): ConfirmStateResult = try {
        val request = AddSignInTypeRequest(
            hash = appInfo.getDeviceId(),
            authWay = mapAuthWay(authMethod),
            locale = appInfo.realLanguage.language
        )
        val result =
         withContext(Dispatchers.IO){   accountControllerApi.addNewSignInType(request)}.mapConfirmCode()
        ConfirmStateResult.Success(result)
    } catch (ex: PhoneNumberInvalidException) {
        ConfirmStateResult.Failure.INVALID_PHONE
    } catch (ex: EmailInvalidException) {
        ConfirmStateResult.Failure.INVALID_EMAIL
    } catch (ex: RegistrationClosedException) {
        ConfirmStateResult.Failure.REGISTRATION_CLOSE
    } catch (ex: CannotAddAuthWayException) {
        ConfirmStateResult.Failure.CAN_NOT_ADD_AUTH_WAY
    } catch (ex: Throwable) {
        // Only network failures turn into a result here. Any other error, including domain
        // exceptions not listed above, reaches the caller.
        if (ex.isNetworkException()) {
            ConfirmStateResult.Failure.CONNECTION_PROBLEM
        } else {
            throw ex
        }
    }

    override suspend fun verifyConfirmationCode(
        authWay: AuthWay,
        verificationCode: String
    ): VerifyConfirmationCodeResult = try {
        val request = ConfirmCodeRequest(
            hash = appInfo.getDeviceId(),
            code = verificationCode,
            authWay = mapAuthWay(authWay)
        )
        // The response is not used. The local save below runs only if this call returns without
        // throwing, so a rejected code never writes a row.
        withContext(Dispatchers.IO){accountControllerApi.confirmNewSignInType(request)}
        // Confirmed way is stored locally as a non-main auth way
        val authWayEntities = listOf(AuthWayDto(
            accountId = environment.accountId.value,
            type = when (authWay.type) {
                AuthWay.Type.PHONE -> AuthWayTypeDto.PHONE
                AuthWay.Type.EMAIL -> AuthWayTypeDto.EMAIL
            }, value = authWay.value, isMain = false
        ))
        // If this save throws a non-network error, it is rethrown even though the server has
        // already confirmed the way.
        authWayDao.save(authWayEntities)
        VerifyConfirmationCodeResult.Success
    } catch (ex: VerificationCodeExpiredException) {
        VerifyConfirmationCodeResult.Failure.VERIFICATION_CODE_EXPIRED
    } catch (ex: VerificationCodeInvalidException) {
        VerifyConfirmationCodeResult.Failure.VERIFICATION_CODE_INVALID
    } catch (ex: TooManyAttemptsException) {
        VerifyConfirmationCodeResult.Failure.TOO_MANY_ATTEMPTS
    } catch (ex: PhoneCodeInvalidException) {
        VerifyConfirmationCodeResult.Failure.PHONE_CODE_INVALID
    } catch (ex: Throwable) {
        if (ex.isNetworkException()) {
            VerifyConfirmationCodeResult.Failure.CONNECTION_PROBLEM
        } else {
            throw ex
        }
    }

    /**
     * The catch here takes Exception rather than Throwable, so Errors propagate without passing
     * through the network check.
     */
    override suspend fun havePhoneAuthWays(): HavePhoneAuthWaysResult = try {
        val authMethods = withContext(Dispatchers.IO) { accountControllerApi.getAllSignInTypes() }
        // Each type is compared as a string with the value of SignInTypeByUserId.Type.PHONE. An
        // empty list gives Success(false).
        val result = authMethods.any {
            it.type == SignInTypeByUserId.Type.PHONE.value
        }
        HavePhoneAuthWaysResult.Success(result)
    } catch (ex: Exception) {
        if (ex.isNetworkException()) {
            HavePhoneAuthWaysResult.Failure.CONNECTION_PROBLEM
        } else {
            throw ex
        }
    }

    override suspend fun getMainAuthWay(): AuthWay {
        val server = environment.server
        // If no main way is stored for the account, requireNotNull throws
        // IllegalArgumentException, and nothing here catches it.
        val authWayDto = requireNotNull(authWayDao.getMainAuthWay(environment.accountId.value))
        // The current server is passed together with the stored row, so the mapping can use both.
        return mapAuthWay(server, authWayDto)
    }
}
