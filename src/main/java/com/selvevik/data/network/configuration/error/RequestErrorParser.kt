/*
 * Turns a server error body in JSON into a typed RequestException. getException decodes the body
 * with Moshi into an ErrorResponse and keeps only its first ErrorItem. It passes that item to
 * parseRequestException, which matches the item's error code against the RequestExceptionType
 * constant names and creates the matching exception subclass. getException then writes the raw
 * JSON and the matched field name onto the returned exception, even when the code was not
 * recognized. The only state is the injected Moshi instance, so calls do not depend on each other.
 */
package com.selvevik.data.network.configuration.error

import com.selvevik.common.exception.AccessTokenDoesNotExistException
import com.selvevik.common.exception.AlreadyActiveP2PCallException
import com.selvevik.common.exception.ApplicationUpdateRequiredException
import com.selvevik.common.exception.CannotAddAuthWayException
import com.selvevik.common.exception.EditedUserDoesNotExistInGroupException
import com.selvevik.common.exception.EmailInvalidException
import com.selvevik.common.exception.ExternalUserUpdateRestrictedException
import com.selvevik.common.exception.GroupDoesNotExistException
import com.selvevik.common.exception.GroupHistoryEmptyException
import com.selvevik.common.exception.GroupUnableToJoinException
import com.selvevik.common.exception.InvalidFormatException
import com.selvevik.common.exception.InvalidInviteCodeException
import com.selvevik.common.exception.InvalidRecoveryCodeException
import com.selvevik.common.exception.InvalidSizeException
import com.selvevik.common.exception.MessageDoesNotExistException
import com.selvevik.common.exception.NotSuperInviterException
import com.selvevik.common.exception.NotValidResourceException
import com.selvevik.common.exception.PhoneCodeInvalidException
import com.selvevik.common.exception.PhoneCodeTooManyAttemptsException
import com.selvevik.common.exception.PhoneNumberInvalidException
import com.selvevik.common.exception.RefreshTokenDoesNotExistException
import com.selvevik.common.exception.RegistrationClosedException
import com.selvevik.common.exception.RequestException
import com.selvevik.common.exception.RequestExceptionField
import com.selvevik.common.exception.RequestExceptionType
import com.selvevik.common.exception.RequiredFieldBlankException
import com.selvevik.common.exception.TfaCodeNotEqualsException
import com.selvevik.common.exception.TfaDoesNotExistException
import com.selvevik.common.exception.TooManyAttemptsException
import com.selvevik.common.exception.TooManyTfaAttemptsException
import com.selvevik.common.exception.UnknownRequestException
import com.selvevik.common.exception.UserAlreadyInvitedException
import com.selvevik.common.exception.UserDeletedException
import com.selvevik.common.exception.UserDoesNotExistException
import com.selvevik.common.exception.UserDoesNotExistInGroupException
import com.selvevik.common.exception.UserIsDeletedException
import com.selvevik.common.exception.VerificationCodeExpiredException
import com.selvevik.common.exception.VerificationCodeInvalidException
import com.selvevik.common.exception.WhiteListDisabledException
import com.selvevik.common.exception.WorkspaceDoesNotExistException
import com.selvevik.common.exception.WorkspaceNotActiveException
import com.selvevik.network.api.models.ErrorItem
import com.selvevik.network.api.models.ErrorResponse
import com.squareup.moshi.Moshi
import toothpick.InjectConstructor

/**
 * Toothpick creates this class through its constructor and supplies the Moshi instance from its
 * graph.
 */
@InjectConstructor
class RequestErrorParser(
    private val moshi: Moshi
) {

    /**
     * Moshi's fromJson throws on JSON it cannot parse, and that exception leaves this method as it
     * is. A body that is the JSON literal null decodes to null instead, so the result is an
     * UnknownRequestException with an empty code.
     */
    fun getException(errorJson: String): RequestException {
        val jsonAdapter = moshi.adapter(ErrorResponse::class.java)

        val errorResponse = jsonAdapter.fromJson(errorJson)
        // Only the first error is used and any later ones are dropped. A missing or empty errors
        // list gives null here, which parseRequestException turns into
        // UnknownRequestException("").
        val errorItem = errorResponse?.errors?.firstOrNull()
        // The match is exact and case-sensitive against the enum constant names. A field string
        // that equals no constant name gives null, so the exception's field ends up null rather
        // than holding the raw string.
        val field = RequestExceptionField.values().firstOrNull { it.name == errorItem?.field }

        // apply changes the new exception before it is returned. The message is the whole response
        // body, not just the error code, so callers can still read the original text when the type
        // is unknown.
        return parseRequestException(errorItem).apply {
            message = errorJson
            this.field = field?.name
        }
    }

    /**
     * Each enum constant's name is compared with the server's error string exactly. For example,
     * "EMAIL_INVALID" gives EmailInvalidException, but "email_invalid" matches nothing and ends up
     * in the else branch.
     */
    private fun parseRequestException(errorItem: ErrorItem?): RequestException {
        val exceptionType = RequestExceptionType.values().firstOrNull { it.name == errorItem?.error }

        // A null exceptionType falls through to else, which happens when there is no item or no
        // matching name. Enum constants that are not listed in this when also reach else. To
        // support a new server code, add both the enum constant and a branch here.
        return when (exceptionType) {
            RequestExceptionType.CANNOT_ADD_AUTH_WAY -> CannotAddAuthWayException()
            RequestExceptionType.EMAIL_INVALID -> EmailInvalidException()
            RequestExceptionType.PHONE_NUMBER_INVALID -> PhoneNumberInvalidException()
            // The server string must equal this constant's name exactly as it is spelled here.
            RequestExceptionType.PHONE_CODE_TOO_MANY_ATTEMPS -> PhoneCodeTooManyAttemptsException()
            RequestExceptionType.VERIFICATION_CODE_INVALID -> VerificationCodeInvalidException()
            RequestExceptionType.VERIFICATION_CODE_EXPIRED -> VerificationCodeExpiredException()
            RequestExceptionType.PHONE_CODE_INVALID -> PhoneCodeInvalidException()
            RequestExceptionType.TOO_MANY_ATTEMPTS -> TooManyAttemptsException()
            RequestExceptionType.TFA_CODE_NOT_EQUALS -> TfaCodeNotEqualsException()
            RequestExceptionType.TFA_DOES_NOT_EXIST -> TfaDoesNotExistException()
            RequestExceptionType.TOO_MANY_TFA_ATTEMPTS -> TooManyTfaAttemptsException()
            RequestExceptionType.USER_ALREADY_INVITED -> UserAlreadyInvitedException()
            RequestExceptionType.INVALID_INVITE_CODE -> InvalidInviteCodeException()
            RequestExceptionType.REGISTRATION_CLOSED -> RegistrationClosedException()
            RequestExceptionType.INVALID_RECOVERY_CODE -> InvalidRecoveryCodeException()
            RequestExceptionType.INVALID_SIZE -> InvalidSizeException()
            RequestExceptionType.USER_DOES_NOT_EXIST -> UserDoesNotExistException()
            RequestExceptionType.GROUP_DOES_NOT_EXIST -> GroupDoesNotExistException()
            RequestExceptionType.USER_DOES_NOT_EXIST_IN_GROUP -> UserDoesNotExistInGroupException()
            RequestExceptionType.REFRESH_TOKEN_DOES_NOT_EXIST -> RefreshTokenDoesNotExistException()
            RequestExceptionType.ACCESS_TOKEN_DOES_NOT_EXIST -> AccessTokenDoesNotExistException()
            RequestExceptionType.GROUP_UNABLE_TO_JOIN -> GroupUnableToJoinException()
            RequestExceptionType.WHITE_LIST_DISABLED -> WhiteListDisabledException()
            RequestExceptionType.NOT_SUPER_INVITER -> NotSuperInviterException()
            RequestExceptionType.GROUP_HISTORY_EMPTY -> GroupHistoryEmptyException()
            // USER_IS_DELETED and USER_DELETED are separate codes and produce separate exception
            // classes, so callers that need both cases must catch both.
            RequestExceptionType.USER_IS_DELETED -> UserIsDeletedException()
            RequestExceptionType.USER_DELETED -> UserDeletedException()
            RequestExceptionType.WORKSPACE_DOES_NOT_EXIST -> WorkspaceDoesNotExistException()
            RequestExceptionType.WORKSPACE_NOT_ACTIVE -> WorkspaceNotActiveException()
            RequestExceptionType.EDITED_USER_DOES_NOT_EXIST_IN_GROUP -> EditedUserDoesNotExistInGroupException()
            // The exception class name differs from the code name. Callers handling this code must
            // catch AlreadyActiveP2PCallException.
            RequestExceptionType.ACTIVE_PENDING_P2P_CALL -> AlreadyActiveP2PCallException()
            RequestExceptionType.NOT_VALID_RESOURCE -> NotValidResourceException()
            RequestExceptionType.APPLICATION_UPDATE_REQUIRED -> ApplicationUpdateRequiredException()
            RequestExceptionType.INVALID_FORMAT -> InvalidFormatException()
            RequestExceptionType.EXTERNAL_USER_UPDATE_RESTRICTED -> ExternalUserUpdateRestrictedException()
            RequestExceptionType.REQUIRED_FIELD_BLANK -> RequiredFieldBlankException()
            // Below this last mapped code, the else branch keeps the unmatched code string in
            // UnknownRequestException. It uses an empty string when the item or its error is null.
            RequestExceptionType.MESSAGE_DOES_NOT_EXIST -> MessageDoesNotExistException()
            else -> UnknownRequestException(errorItem?.error.orEmpty())
        }
    }

}
