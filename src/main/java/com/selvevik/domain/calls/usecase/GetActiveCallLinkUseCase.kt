/*
 * Reads the repository's activeCallLink once, as a snapshot rather than a Flow, and returns it to
 * the caller, null included.
 */
package com.selvevik.domain.calls.usecase

import com.selvevik.domain.calls.CallsRepository
import com.selvevik.domain.calls.entity.VideoCallLink

import toothpick.InjectConstructor

@InjectConstructor
class GetActiveCallLinkUseCase(
    private val repository: CallsRepository,
) {
    operator fun invoke(): VideoCallLink? {
        return repository.activeCallLink
    }
}
