/*
 * Collects the preview flow for the account environment from ShowNonContactAsContactDataSource and
 * throws every emitted value away, so the flow's only effect is the work it does while collected.
 */
package com.selvevik.data.account.settings.tracker

import com.selvevik.data.account.settings.source.ShowNonContactAsContactDataSource
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.entity.getAccountEnvironment
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.collect
import toothpick.InjectConstructor

@InjectConstructor
class AccountSettingsTracker(
    private val environment: Environment,
    private val showNonContactAsContactDataSource: ShowNonContactAsContactDataSource,
) {

    suspend operator fun invoke() {
        // Suspends until the flow completes; cancellable() checks for cancellation on each
        // emission, so cancelling the caller stops the collection.
        showNonContactAsContactDataSource.getNonContactAsContactPreview(environment.getAccountEnvironment())
            .cancellable()
            .collect()
    }
}
