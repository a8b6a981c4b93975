/*
 * Reads and updates the account's non-contact-as-contact preview preference for the appearance
 * settings screen, always using the account environment derived from the injected Environment.
 */
package com.selvevik.ui.settings.appearance

import androidx.lifecycle.ViewModel
import com.selvevik.domain.account.entity.UpdateNonContactAsContactPreviewResult
import com.selvevik.domain.account.usecase.GetAccountOnceUseCase
import com.selvevik.domain.account.usecase.UpdateNonContactAsContactPreviewUseCase
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.entity.getAccountEnvironment
import toothpick.InjectConstructor

@InjectConstructor
class AppearanceSettingsViewModel(
    private val getAccountOnceUseCase: GetAccountOnceUseCase,
    private val updateNonContactAsContactPreviewUseCase: UpdateNonContactAsContactPreviewUseCase,
    private val environment: Environment,
) : ViewModel() {

    /**
     * Suspends while the account is fetched once and returns only its showNonContactAsContact
     * flag.
     */
    suspend fun isNonContactAsContactPreview(): Boolean {
        return getAccountOnceUseCase(environment.getAccountEnvironment()).showNonContactAsContact
    }

    /**
     * Forwards isDisable unchanged together with the account environment, and returns the use
     * case's result as is for the caller to inspect.
     */
    suspend fun updateNonContactAsContactPreview(isDisable: Boolean): UpdateNonContactAsContactPreviewResult {
        return updateNonContactAsContactPreviewUseCase(
            isDisable,
            environment.getAccountEnvironment(),
        )
    }
}
