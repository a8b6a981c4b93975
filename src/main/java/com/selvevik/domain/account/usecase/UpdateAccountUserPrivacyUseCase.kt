/*
 * Updates the hide-phone privacy flag for the account in one space and returns the repository's
 * Completable; only a GlobalspaceId is accepted.
 */
package com.selvevik.domain.account.usecase

import com.selvevik.domain.account.AccountRepository
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.environment.entity.AccountEnvironment

import io.reactivex.Completable

import toothpick.InjectConstructor

@InjectConstructor
class UpdateAccountUserPrivacyUseCase(private val repository: AccountRepository) {
    operator fun invoke(
        accountEnvironment: AccountEnvironment,
        spaceId: SpaceId,
        hidePhone: Boolean
    ): Completable {
        // Runs eagerly when invoke is called, before any subscription, so any other SpaceId throws
        // IllegalStateException to the caller instead of reaching onError.
        check(spaceId is GlobalspaceId)
        return repository.updateUserPrivacy(accountEnvironment, spaceId, hidePhone)
    }
}
