/*
 * Uploads a local image as the avatar of a freshly logged-in account, then sets the uploaded image
 * as that account's photo.
 */
package com.selvevik.data.auth

import com.selvevik.common.LocalRID
import com.selvevik.domain.auth.entity.LoginToAccount
import com.selvevik.domain.environment.entity.Environment

internal suspend fun AuthRepositoryImpl.uploadAccountAvatar(loginResult: LoginToAccount, avatar: LocalRID) {
    // The upload needs the globalspace id from the login result on top of server and account,
    // while the photo update takes only the account environment.
    val environment = Environment(
        loginResult.accountEnvironment.server,
        loginResult.accountEnvironment.accountId,
        loginResult.globalspaceId,
    )

    // сначала грузим аватар
    val avatarRid = uploadAccountImage(avatar, environment)

    // потом проставляем его на аккаунт
    updateAccountPhoto(loginResult.accountEnvironment, avatarRid)
}
