/*
 * Fetches the user agreement for the given server by delegating to the auth repository. The caller
 * receives the repository's result as is.
 */
package com.selvevik.domain.auth.usecase

import com.selvevik.domain.auth.AuthRepository
import com.selvevik.domain.auth.entity.UserAgreementResult
import com.selvevik.domain.common.entity.Server
import toothpick.InjectConstructor

@InjectConstructor
class GetUserAgreementUseCase(
    private val repository: AuthRepository
) {
    suspend operator fun invoke(server: Server): UserAgreementResult {
        return repository.getUserAgreement(server)
    }
}
