/*
 * Submits an access code to ServerConfigRepository.setCustomServer and returns its
 * SaveCustomServerResult untouched, leaving callers to branch on each outcome.
 */
package com.selvevik.domain.server.config.usecase

import com.selvevik.domain.server.config.ServerConfigRepository
import com.selvevik.domain.server.config.entity.SaveCustomServerResult
import toothpick.InjectConstructor

@InjectConstructor
class SetCustomServerUseCase(private val repository: ServerConfigRepository) {

    suspend operator fun invoke(serverAccessCode: String): SaveCustomServerResult {
        return repository.setCustomServer(serverAccessCode)
    }
}
