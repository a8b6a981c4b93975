package com.selvevik.domain.calls.usecase

import com.selvevik.domain.calls.CallsRepository

import toothpick.InjectConstructor

@InjectConstructor
class GetActiveCallLinkUseCase(
    private val repository: CallsRepository,
) {
    /**
     * Returns the repository's link once; no updates follow.
     */
    fun invoke_Iqj_LNw(): String {
        return repository.getActiveCallLink_Iqj_LNw()
    }
}
