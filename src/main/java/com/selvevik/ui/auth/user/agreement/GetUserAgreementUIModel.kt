/*
 * The possible outcomes of loading the user agreement for the fragment: the agreement's HTML text,
 * no connection, or any other error.
 */
package com.selvevik.ui.auth.user.agreement

internal sealed class GetUserAgreementUIModel {
    object NoConnection : GetUserAgreementUIModel()
    object UnknownError : GetUserAgreementUIModel()
    data class UserAgreement(val data: String) : GetUserAgreementUIModel()
}
