/*
 * Logs the account out on its server through the v2 authorization controller API.
 */
package com.selvevik.data.auth

import com.selvevik.domain.environment.entity.AccountEnvironment

internal suspend fun AuthRepositoryImpl.logoutFrom(accountEnvironment: AccountEnvironment) {
    getAuthorizationControllerV2Api(accountEnvironment).logOut()
}
