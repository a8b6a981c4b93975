/*
 * Starts an auth process for the given auth way together with an invite code by delegating to the
 * repository, and returns its result unchanged.
 */
package com.selvevik.domain.auth.usecase

import com.selvevik.domain.auth.AuthRepository
import com.selvevik.domain.auth.entity.AuthProcessResult
import com.selvevik.domain.auth.entity.AuthWay

import toothpick.InjectConstructor

@InjectConstructor
class StartInviteAuthProcessUseCase(
    private val repository: AuthRepository,
) {

    suspend operator fun invoke(authWay: AuthWay, inviteCode: String): AuthProcessResult =
        repository.startInviteAuthProcess(authWay, inviteCode)

}
