/*
 * Sets the option for previewing non-contacts as contacts, on or off per isDisable, for the
 * account environment. The repository's UpdateNonContactAsContactPreviewResult is returned
 * unchanged, and the outcome is decided there.
 */
package com.selvevik.domain.account.usecase

import com.selvevik.domain.account.AccountRepository
import com.selvevik.domain.account.entity.UpdateNonContactAsContactPreviewResult
import com.selvevik.domain.environment.entity.AccountEnvironment

import toothpick.InjectConstructor

@InjectConstructor
class UpdateNonContactAsContactPreviewUseCase(private val repository: AccountRepository) {
    suspend operator fun invoke(
        isDisable: Boolean,
        accountEnvironment: AccountEnvironment
    ): UpdateNonContactAsContactPreviewResult {
        return repository.updateNonContactAsContactPreview(isDisable, accountEnvironment)
    }
}
